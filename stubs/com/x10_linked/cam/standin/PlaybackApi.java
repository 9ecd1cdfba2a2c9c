package com.x10_linked.cam.standin;

// Part of the backend stand-in (see BackendServer): the playback endpoints. playBack.do lists the
// days and hours that a camera's SD card holds recordings of ("yyyyMMdd,HH,HH;..."), or answers
// OFFLINE (no camera stand-in runs), NOSDCARD or NOLIST; current.do asks refusal() before it
// sends the app to a camera for playback (play 1 or 2). getCloudTimes.do gives, for a camera whose
// cloud plan is in force (cloudStatus 1, cloudStopPlayDate not past; CloudApi's orders set them),
// the days and the clips of one day that the cloud keeps (CloudVideo) as "1.start-end.zone" with
// start and end in seconds of the local time of the cloud's zone for the camera and zone an index
// into timeZones (while that zone keeps summer time "2.start-end.zone.0.season", season 0: the
// app reads local times with the zone's standard offset and takes the hour off), and the keys that
// open them in the cloud video service.

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

class PlaybackApi implements BackendServer.Api {
    final CloudVideo cloud;

    PlaybackApi(BackendServer s) {
        cloud = s.cloudVideo = new CloudVideo(s);
    }

    @Override
    public Map<String, Object> handle(BackendServer s, BackendServer.Account a, String name, Map<String, String> p) {
        if (!name.equals("playBack.do") && !name.equals("getCloudTimes.do")) {
            return null;
        }
        if (a == null) {
            return BackendServer.tokenError();
        }
        BackendServer.Camera c = s.cameras.get(p.get("sid"));
        if (c == null || !a.sids.contains(c.sid)) {
            Map<String, Object> r = BackendServer.status("ERROR");
            r.put("errorMsg", c == null ? "NODEV" : "NOREL");
            return r;
        }
        CameraDevice d = s.running(c.sid);
        return name.equals("playBack.do") ? playBack(d) : cloudTimes(c, d, p.get("date"));
    }

    private static Map<String, Object> playBack(CameraDevice d) {
        if (d == null || !d.sdCard.inserted) {
            return BackendServer.status(d == null ? "OFFLINE" : "NOSDCARD");
        }
        StringBuilder list = new StringBuilder();
        for (String day : d.sdCard.days()) {
            list.append(list.length() == 0 ? "" : ";").append(day);
            for (int h = 0; h < 24; h++) {
                long hour = CameraSdCard.midnight(day) + h * 3600000L;
                for (long[] r : d.sdCard.recordings(day)) {
                    if (r[0] < hour + 3600000L && r[1] > hour) {
                        list.append(String.format(",%02d", h));
                        break;
                    }
                }
            }
        }
        if (list.length() == 0) {
            return BackendServer.status("NOLIST");
        }
        Map<String, Object> playBack = new LinkedHashMap<>();
        playBack.put("videoDaylist", list.toString());
        Map<String, Object> r = BackendServer.status("OK");
        r.put("playBack", playBack);
        return r;
    }

    /** Why current.do sends the app to no recording (its reply), or null when the card can play from date. */
    static Map<String, Object> refusal(BackendServer.Camera c, CameraDevice d, String date) {
        if (d.sdCard.inserted && d.sdCard.start(date) >= 0) {
            return null;
        }
        if (!d.sdCard.inserted && cloudInForce(c)) {
            return BackendServer.status("NOSDCARD"); // the player goes to the cloud
        }
        Map<String, Object> r = BackendServer.status("ERROR");
        r.put("errorMsg", d.sdCard.inserted ? "NO-VIDEO" : "NO-SDCARD");
        return r;
    }

    static boolean cloudInForce(BackendServer.Camera c) {
        String stop = String.valueOf(c.fields.get("cloudStopPlayDate"));
        return "1".equals(c.fields.get("cloudStatus"))
                && stop.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) > 0;
    }

    private Map<String, Object> cloudTimes(BackendServer.Camera c, CameraDevice d, String date) {
        if (d == null || !cloudInForce(c)) {
            return BackendServer.status("ERROR");
        }
        TimeZone zone = TimeZone.getTimeZone(cloud.zone);
        List<String> days = new ArrayList<>();
        StringBuilder times = new StringBuilder();
        for (long[] clip : cloud.clips(d)) {
            String day = CameraSdCard.day(clip[0]);
            if (!days.contains(day)) {
                days.add(day);
            }
            if (day.equals(date)) {
                boolean summer = zone.inDaylightTime(new Date(clip[0]));
                times.append(times.length() == 0 ? "" : ",").append(summer ? "2." : "1.")
                        .append((clip[0] + zone.getOffset(clip[0])) / 1000).append('-')
                        .append((clip[1] + zone.getOffset(clip[1])) / 1000).append(".1").append(summer ? ".0.0" : "");
            }
        }
        String[] keys = cloud.keys(c.sid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("cloudDays", String.join(",", days));
        bean.put("cloudTimes", times.length() == 0 ? null : times.toString());
        bean.put("timeZones", "UTC," + cloud.zone);
        bean.put("cloudAccessKey", keys[0]);
        bean.put("cloudSecretKey", keys[1]);
        Map<String, Object> r = BackendServer.status("OK");
        r.put("cloudBean", bean);
        return r;
    }
}
