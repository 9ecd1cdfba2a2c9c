/*
 * Lists the supported bind methods, each pairing a string code from "1" to "6" with a readable
 * description. Codes are strings, so matching is done by text comparison.
 */
package com.camera.enum2;

public enum BindTypeEnum {
    VOICE_AND_SMART_LINK("1","声波+smartlink（主要针对全志和国科设备）"),
    QR_AND_SMART_LINK("2","二维码+smartlink（主要针对安凯设备）"),
    SMART_LINK("3","smartlink(主要针对网关设备)"),
    QR_4G("4","单独二维码（主要针对4G摄像机）"),
    AP("5","AP热点绑定方式（暂时废弃）"),
    BLUE_TOOTH("6","蓝牙绑定");

    private String code;
    private String desc;

    BindTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    /**
     * The enum constants are single shared instances, so calling this setter changes the code seen
     * by every user of that constant for the rest of the process.
     */
    public void setCode(String code) {
        this.code = code;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
