/*
 * One country with its Chinese name, its English name and its international dialling code, all
 * kept as strings and null until set.
 */
package com.camera.bean;

import java.io.Serializable;

public class CityModel implements Serializable {
    /**
     * The two names are independent fields; nothing here picks one by locale.
     */
    private String countryNameCn;
    private String countryNameEn;
    private String internationalCode;//dialling code, e.g. 86

    public String getCountryNameCn() {
        return countryNameCn;
    }

    public void setCountryNameCn(String countryNameCn) {
        this.countryNameCn = countryNameCn;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public String getInternationalCode() {
        return internationalCode;
    }

    public void setInternationalCode(String internationalCode) {
        this.internationalCode = internationalCode;
    }
}
