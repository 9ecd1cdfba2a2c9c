/*
 * Serializable description of one cloud storage package: id, name, introduction, type, pcode,
 * validity period, price and discount data. Prices use mixed types: the base amount is a String
 * while the discount amount is a BigDecimal. Comparing or subtracting them therefore needs
 * comboAmount to be parsed first.
 */
package com.camera.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CloudPackageBean implements Serializable {
    /**
     * Text, so a value such as "9.99" must be turned into a number, for example new
     * BigDecimal("9.99"), before arithmetic.
     */
    private String comboAmount;
    private String comboId;
    private String comboIntroduce;
    private String comboName;
    /**
     * Primitive int, so an absent value reads as 0 rather than null.
     */
    private int comboType;
    private String pcode;
    private int validityPeriod;
    private int discount;
    /**
     * BigDecimal keeps decimal amounts exact; being an object it is null when never set, unlike
     * the int and long fields, which default to 0.
     */
    private BigDecimal discountAmount;
    /**
     * Primitive long, so an unset deadline reads as 0.
     */
    private long discountExpirationDate;// 优惠截止日期

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public long getDiscountExpirationDate() {
        return discountExpirationDate;
    }

    public void setDiscountExpirationDate(long discountExpirationDate) {
        this.discountExpirationDate = discountExpirationDate;
    }

    public String getComboAmount() {
        return comboAmount;
    }

    public void setComboAmount(String comboAmount) {
        this.comboAmount = comboAmount;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getComboIntroduce() {
        return comboIntroduce;
    }

    public void setComboIntroduce(String comboIntroduce) {
        this.comboIntroduce = comboIntroduce;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public int getComboType() {
        return comboType;
    }

    public void setComboType(int comboType) {
        this.comboType = comboType;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public int getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(int validityPeriod) {
        this.validityPeriod = validityPeriod;
    }
}
