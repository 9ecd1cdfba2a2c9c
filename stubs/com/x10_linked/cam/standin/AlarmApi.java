package com.x10_linked.cam.standin;

// Alarm messages of the backend stand-in (an area of BackendServer): getAlarm.do,
// updateAlarmStatus.do, deleteAlarm.do, markAllMessage.do and downAlarmVideo.do, the alarm
// snapshots at /img/<id>.jpg (drawn from the alarm's camera and time), and the pushes, sent through
// the push stand-ins as each account registered with commitApn.do. Alarms are raised by a camera
// (cameraAlarm) or a gateway sensor (sensorAlarm) and kept per account.

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.sun.net.httpserver.HttpExchange;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AlarmApi implements BackendServer.Api {
    private final BackendServer s;
    private final Map<String, List<Alarm>> byAccount = new HashMap<>(); // uid -> alarms, newest first
    private int lastId;

    static class Alarm {
        String id, sid, name, time; // time "yyyy-MM-dd HH:mm:ss"
        boolean read, clip, sensor;
    }

    AlarmApi(BackendServer s) {
        this.s = s;
        s.server.createContext("/img/", this::snapshot);
    }

    /** The alarm area of a server. */
    public static AlarmApi of(BackendServer s) {
        for (BackendServer.Api api : s.apis) {
            if (api instanceof AlarmApi) {
                return (AlarmApi) api;
            }
        }
        return null;
    }

    /**
     * Camera sid raised an alarm at time (ms); clip: it recorded the alarm on its SD card. Every
     * account bound to the camera gets it, unread, and a push. False for an unknown camera.
     */
    public boolean cameraAlarm(String sid, long time, boolean clip) {
        synchronized (s) {
            BackendServer.Camera c = s.cameras.get(sid);
            if (c == null) {
                return false;
            }
            for (BackendServer.Account a : s.accounts.values()) {
                if (a.sids.contains(sid)) {
                    add(a, sid, String.valueOf(c.fields.get("name")), time, clip, false);
                }
            }
            return true;
        }
    }

    /** A sensor of gateway sid (named name) raised an alarm at time (ms) for account uid. */
    public boolean sensorAlarm(String uid, String sid, String name, long time) {
        synchronized (s) {
            BackendServer.Account a = s.accounts.get(uid);
            if (a != null) {
                add(a, sid, name, time, false, true);
            }
            return a != null;
        }
    }

    /**
     * Sends a push (type alarm, service or requestVideo) to the account as it registered, through
     * Firebase ("fcm") or Alibaba ("al"). False when it has no push token or no install holds it.
     */
    public boolean push(String uid, String type, String sid, String devName, String title, String text) {
        synchronized (s) {
            BackendServer.Account a = s.accounts.get(uid);
            if (a == null || a.pushId == null) {
                return false;
            }
            Map<String, String> m = new LinkedHashMap<>();
            m.put("type", type);
            m.put("sid", sid);
            m.put("devName", devName);
            m.put("uid", uid);
            m.put("title", title);
            if ("al".equals(a.pushType)) {
                m.put("text", text);
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("pushBean", m);
                return PushServiceFactory.push(a.pushId, title, JSON.toJSONString(content));
            }
            m.put("body", text);
            return "fcm".equals(a.pushType) && FirebaseMessagingService.send(a.pushId, m);
        }
    }

    /** Ids of the account's alarms, newest first. */
    public List<String> ids(String uid) {
        return ids(uid, false);
    }

    /** Ids of the account's unread alarms, newest first. */
    public List<String> unread(String uid) {
        return ids(uid, true);
    }

    private List<String> ids(String uid, boolean unreadOnly) {
        synchronized (s) {
            List<String> ids = new ArrayList<>();
            for (Alarm alarm : list(uid)) {
                if (!unreadOnly || !alarm.read) {
                    ids.add(alarm.id);
                }
            }
            return ids;
        }
    }

    private void add(BackendServer.Account a, String sid, String name, long time, boolean clip, boolean sensor) {
        Alarm alarm = new Alarm();
        alarm.id = String.valueOf(++lastId);
        alarm.sid = sid;
        alarm.name = name;
        alarm.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        alarm.clip = clip;
        alarm.sensor = sensor;
        List<Alarm> list = list(a.uid);
        int i = 0;
        while (i < list.size() && list.get(i).time.compareTo(alarm.time) > 0) {
            i++;
        }
        list.add(i, alarm);
        BackendServer.log("alarm " + alarm.id + " of " + sid + " at " + alarm.time + " for " + a.uid);
        push(a.uid, "alarm", sid, name, name, (sensor ? "Sensor alarm " : "Alarm ") + alarm.time);
    }

    private List<Alarm> list(String uid) {
        return byAccount.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private static Alarm find(List<Alarm> list, String id) {
        for (Alarm alarm : list) {
            if (alarm.id.equals(id)) {
                return alarm;
            }
        }
        return null;
    }

    @Override
    public Map<String, Object> handle(BackendServer s, BackendServer.Account a, String name, Map<String, String> p) {
        if (!name.matches("getAlarm\\.do|updateAlarmStatus\\.do|deleteAlarm\\.do|markAllMessage\\.do|downAlarmVideo\\.do")) {
            return null;
        }
        if (a == null) {
            return BackendServer.tokenError();
        }
        List<Alarm> list = list(a.uid);
        Alarm alarm = find(list, p.get("id"));
        switch (name) {
            case "getAlarm.do":
                int page = Math.max(1, BackendServer.parseInt(p.get("page")));
                int size = BackendServer.parseInt(p.get("size"));
                size = size > 0 ? size : 10;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = (page - 1) * size; i < list.size() && rows.size() < size; i++) {
                    rows.add(row(a, list.get(i)));
                }
                Map<String, Object> r = BackendServer.status("OK");
                r.put("alarmList", rows);
                return r;
            case "updateAlarmStatus.do":
                if (alarm == null || !alarm.sid.equals(p.get("sid"))) {
                    return BackendServer.status("ERROR");
                }
                alarm.read = true;
                return BackendServer.status("OK");
            case "deleteAlarm.do":
                if ("all".equals(p.get("type"))) {
                    list.clear();
                } else if (!list.remove(alarm)) {
                    return BackendServer.status("ERROR");
                }
                return BackendServer.status("OK");
            case "markAllMessage.do":
                for (Alarm each : list) {
                    each.read = true;
                }
                return BackendServer.status("OK");
            default: // downAlarmVideo.do
                BackendServer.Camera c = s.cameras.get(p.get("sid"));
                // No camera runs here to fetch a clip from: a bound camera is not online.
                Map<String, Object> e = BackendServer.status("ERROR");
                e.put("errorMsg", c == null ? "NODEV" : !a.sids.contains(c.sid) ? "NOREL"
                        : alarm == null ? "ERRORDATA" : "NOT-ONLINE");
                return e;
        }
    }

    /** An alarmList entry: the alarm and its device as the account sees it now. */
    private Map<String, Object> row(BackendServer.Account a, Alarm alarm) {
        BackendServer.Camera c = alarm.sensor ? null : s.cameras.get(alarm.sid);
        Map<String, Object> dev = new LinkedHashMap<>();
        dev.put("sid", alarm.sid);
        dev.put("name", c == null ? alarm.name : c.fields.get("name"));
        dev.put("img", alarm.sensor ? "" : "img/" + alarm.id + ".jpg");
        dev.put("imgServer", "127.0.0.1:" + s.getPort());
        dev.put("lock", c == null ? "0" : c.fields.get("lock"));
        dev.put("lockPsd", c == null ? "" : c.fields.get("lockPsd"));
        dev.put("init", c == null || a.uid.equals(c.owner) ? 1 : 0);
        dev.put("version", c == null ? "" : c.fields.get("version"));
        dev.put("status", c == null ? 1 : c.fields.get("status"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("alarmID", alarm.id);
        m.put("alarmTime", alarm.time);
        m.put("isRead", alarm.read ? 0 : 1);
        m.put("isDownload", alarm.clip ? 1 : 0);
        m.put("isTerminalAlarm", alarm.sensor ? 1 : 0);
        m.put("devInfo", dev);
        return m;
    }

    /** GET /img/<id>.jpg: the snapshot of a camera alarm. */
    private void snapshot(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String id = path.substring(path.lastIndexOf('/') + 1).replace(".jpg", "");
            Alarm alarm = null;
            synchronized (s) {
                for (List<Alarm> list : byAccount.values()) {
                    alarm = alarm != null ? alarm : find(list, id);
                }
            }
            if (alarm == null || alarm.sensor) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            byte[] jpg = draw(alarm.sid, alarm.time);
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, jpg.length);
            OutputStream os = ex.getResponseBody();
            os.write(jpg);
            os.close();
        } catch (Exception e) {
            BackendServer.log("snapshot: " + e);
            ex.close();
        }
    }

    /** A 640x360 picture: the camera's own colour (from its sid) and a clock at the alarm's time. */
    static byte[] draw(String sid, String time) throws Exception {
        BufferedImage img = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(sid.hashCode() & 0x7f7f7f));
        g.fillRect(0, 0, 640, 360);
        g.setColor(Color.WHITE);
        g.fillOval(200, 60, 240, 240);
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(10));
        int hour = Integer.parseInt(time.substring(11, 13));
        int minute = Integer.parseInt(time.substring(14, 16));
        hand(g, (hour % 12 + minute / 60.0) / 12, 70);
        hand(g, minute / 60.0, 105);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** A clock hand from the centre at the given part of a turn. */
    private static void hand(Graphics2D g, double turn, int length) {
        double a = turn * 2 * Math.PI;
        g.drawLine(320, 180, 320 + (int) (length * Math.sin(a)), 180 - (int) (length * Math.cos(a)));
    }
}
