package com.x10_linked.cam.standin;

// Part of the backend stand-in (BackendServer): the endpoints of live view's other jobs.
// getSongList.do lists the songs the camera holds (CameraLive; one album, eId the song's number)
// and playSong.do hands play / stop (status, eid), the play mode (type) and the sleep timer
// (times, minutes) on to the camera, which must be running (OFFLINE). setAlarmArea.do keeps the
// motion-detection zone in the camera's fields (alarmStartWIndex, alarmEndWIndex,
// alarmStartHIndex, alarmEndHIndex: grid cells; zoneSecurity 0 alarm area, 1 security area).
// setLock.do, setLockPsd.do and clearLock.do keep the gesture lock (lock 1 on, 0 off, -1 cleared)
// and its pattern's hash (lockPsd). Each needs the camera bound to the account (NODEV).

import com.x10_linked.cam.standin.BackendServer.Account;
import com.x10_linked.cam.standin.BackendServer.Camera;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.x10_linked.cam.standin.BackendServer.parseInt;
import static com.x10_linked.cam.standin.BackendServer.status;

class LiveApi implements BackendServer.Api {
    private static final List<String> NAMES = List.of("getSongList.do", "playSong.do", "setAlarmArea.do",
            "setLock.do", "setLockPsd.do", "clearLock.do");

    @Override
    public Map<String, Object> handle(BackendServer s, Account a, String name, Map<String, String> p) {
        Camera c = s.cameras.get(p.get("sid"));
        if (c == null || !NAMES.contains(name)) {
            return null;
        }
        Map<String, Object> refused = BackendServer.refusal(a, c);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> f = c.fields;
        switch (name) {
            case "setLock.do":
                if (!"0".equals(p.get("status")) && !"1".equals(p.get("status"))) {
                    return status("ERROR");
                }
                f.put("lock", p.get("status"));
                return status("OK");
            case "setLockPsd.do":
                if (!"set".equals(p.get("type")) || p.get("psd") == null || p.get("psd").isEmpty()) {
                    return status("ERROR");
                }
                f.put("lockPsd", p.get("psd"));
                return status("OK");
            case "clearLock.do":
                f.put("lock", "-1");
                f.put("lockPsd", "");
                return status("OK");
        }
        CameraDevice d = s.running(c.sid);
        if (d == null) {
            return status("OFFLINE");
        }
        if (name.equals("setAlarmArea.do")) {
            int[] zone = new int[4];
            String[] keys = {"widthStart", "widthEnd", "heightStart", "heightEnd"};
            for (int i = 0; i < 4; i++) {
                zone[i] = parseInt(String.valueOf(p.get(keys[i])));
            }
            String security = p.get("zoneSecurity");
            if (zone[0] < 0 || zone[0] >= zone[1] || zone[2] < 0 || zone[2] >= zone[3]
                    || !("0".equals(security) || "1".equals(security))) {
                return status("ERROR");
            }
            String[] fields = {"alarmStartWIndex", "alarmEndWIndex", "alarmStartHIndex", "alarmEndHIndex"};
            for (int i = 0; i < 4; i++) {
                f.put(fields[i], zone[i]);
            }
            f.put("zoneSecurity", security);
            return status("OK");
        }
        List<String> songs = d.live.songs();
        if (name.equals("getSongList.do")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < songs.size(); i++) {
                Map<String, Object> song = new LinkedHashMap<>();
                song.put("eId", String.valueOf(i + 1));
                song.put("songName", songs.get(i));
                list.add(song);
            }
            Map<String, Object> album = new LinkedHashMap<>();
            album.put("albumName", String.valueOf(c.fields.get("name")));
            album.put("songList", list);
            Map<String, Object> r = status("OK");
            r.put("albumList", List.of(album));
            return r;
        }
        int eid = parseInt(String.valueOf(p.get("eid")));
        String state = String.valueOf(p.get("status"));
        if (state.equals("stop")) {
            d.live.stop();
        } else if (state.equals("play")) {
            d.live.play(eid >= 1 && eid <= songs.size() ? songs.get(eid - 1) : "", p.get("type"));
        }
        int minutes = parseInt(String.valueOf(p.get("times")));
        if (minutes > 0) {
            d.live.sleepIn(minutes);
        }
        return status("OK");
    }
}
