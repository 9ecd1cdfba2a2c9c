package android.goscam.smartconn;

import java.nio.charset.StandardCharsets;

/**
 * Wi-Fi settings to hand to a camera in smart-connection mode. build() packs them as
 * code \1 ssid \1 pwd \1 usr (UTF-8), the datagram SmartConnection broadcasts.
 */
public class SmartConfig {
    public String code;
    public String ssid;
    public String pwd;
    public String usr;
    byte[] payload;

    public void build() {
        String text = value(code) + '\1' + value(ssid) + '\1' + value(pwd) + '\1' + value(usr);
        payload = text.getBytes(StandardCharsets.UTF_8);
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
