/*
 * Groups the plan lists by billing length, each entry giving a plan name and a price, and keeps
 * the effective date as a plain string. Each list stays null until set, so a reader must check it
 * before iterating. The nested CombosBean is Serializable too, which the outer lists need in order
 * to serialize.
 */
package com.camera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * SIM data plans by year, season and month, and the date a new plan takes effect.
 */
public class SimInfoBean implements Serializable {
    private List<CombosBean> yearCombos;
    private List<CombosBean> seasonCombos;
    private List<CombosBean> monthCombos;
    /**
     * Kept as a string; no date parsing happens here.
     */
    private String newComboEffectiveDate;

    public List<CombosBean> getYearCombos() {
        return yearCombos;
    }

    public void setYearCombos(List<CombosBean> yearCombos) {
        this.yearCombos = yearCombos;
    }

    public List<CombosBean> getSeasonCombos() {
        return seasonCombos;
    }

    public void setSeasonCombos(List<CombosBean> seasonCombos) {
        this.seasonCombos = seasonCombos;
    }

    public List<CombosBean> getMonthCombos() {
        return monthCombos;
    }

    public void setMonthCombos(List<CombosBean> monthCombos) {
        this.monthCombos = monthCombos;
    }

    public String getNewComboEffectiveDate() {
        return newComboEffectiveDate;
    }

    public void setNewComboEffectiveDate(String newComboEffectiveDate) {
        this.newComboEffectiveDate = newComboEffectiveDate;
    }

    /**
     * Static, so a CombosBean holds no hidden reference to an enclosing SimInfoBean and can be
     * built on its own.
     */
    public static class CombosBean implements Serializable {
        private String comboName;
        /**
         * The price is a string, shown as given, with no numeric formatting or rounding here.
         */
        private String originalPrice;

        public String getComboName() {
            return comboName;
        }

        public void setComboName(String comboName) {
            this.comboName = comboName;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }
    }
}
