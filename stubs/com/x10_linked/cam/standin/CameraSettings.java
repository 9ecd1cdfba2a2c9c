package com.x10_linked.cam.standin;

// Part of the camera stand-in (see CameraStandIn): the settings a camera acts on. The backend
// stand-in hands them to a running camera (its DeviceInfoBean fields: when the camera starts and
// after each settings call, SettingsApi), and the camera reports back what it holds itself (its
// SD card's figures) where the backend answers. The picture follows them: flip turns the scene
// half round, night vision forced on (dayNight 2) makes it grey as under infrared, OSD off leaves
// the clock out; sleep (privacy) mode stops the stream. LED, lamp, LCD, volumes and the recording
// quality are kept as the camera's state.

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CameraSettings {
    /** The fields a camera keeps. */
    static final List<String> FIELDS = List.of("flipStat", "osdStat", "dayNight", "sleepMode", "ledStatus",
            "lampStatus", "alarmLampStatus", "lampStartTime", "lampEndTime", "lcdStatus", "lcdBrightness", "volume",
            "micVolume", "definition", "sdcardStatus", "sdcardTotal", "sdcardAvailable");
    /** The fields it reports back. */
    static final List<String> REPORTED = List.of("sdcardStatus", "sdcardTotal", "sdcardAvailable");

    private final Map<String, String> values = new ConcurrentHashMap<>();

    /** A setting as the camera holds it ("1"/"0" switches, numbers as text), or null. */
    public String get(String field) {
        return values.get(field);
    }

    /** Changes what the camera holds itself, as its card filling up does. */
    public void set(String field, String value) {
        values.put(field, value);
    }

    /** Takes the fields it keeps from the backend's. */
    void take(Map<String, Object> fields) {
        for (String f : FIELDS) {
            if (fields.get(f) != null) {
                values.put(f, String.valueOf(fields.get(f)));
            }
        }
    }

    /** Puts what it reports into the backend's fields. */
    void report(Map<String, Object> fields) {
        for (String f : REPORTED) {
            if (values.containsKey(f)) {
                fields.put(f, values.get(f));
            }
        }
    }

    public boolean asleep() {
        return "1".equals(values.get("sleepMode"));
    }

    boolean osd() {
        return !"0".equals(values.get("osdStat"));
    }

    /** Flip (a half turn: the pixels in reverse order) and night vision on a drawn scene, RGB. */
    void turn(int[] rgb) {
        if ("1".equals(values.get("flipStat"))) {
            for (int i = 0, j = rgb.length - 1; i < j; i++, j--) {
                int c = rgb[i];
                rgb[i] = rgb[j];
                rgb[j] = c;
            }
        }
        if ("2".equals(values.get("dayNight"))) {
            for (int i = 0; i < rgb.length; i++) {
                int c = rgb[i], y = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
                rgb[i] = y << 16 | y << 8 | y;
            }
        }
    }
}
