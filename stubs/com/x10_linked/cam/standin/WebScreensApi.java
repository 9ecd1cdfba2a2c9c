package com.x10_linked.cam.standin;

// Part of the backend stand-in (BackendServer): what the older screens that web pages open call
// besides SettingsApi's settings. setTime.do keeps the camera's time zone, setOffLine.do puts it in
// offline recording mode (it records to its SD card at the given quality until it hears the
// sound-wave code that brings it back: hear, CameraSoundWave), both in the camera's fields; a
// camera's own sensors (terminals) are kept as a gateway's are, by a GatewayApi of their own;
// checkAmazonOrder.do accepts the free SD-card claim for a shop order the stand-in holds
// (addAmazonOrder: the shop's orders that come with a card, as the host or a test names them) and
// keeps the claim.

import com.x10_linked.cam.standin.BackendServer.Account;
import com.x10_linked.cam.standin.BackendServer.Camera;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.x10_linked.cam.standin.BackendServer.status;

public class WebScreensApi implements BackendServer.Api {
    private final Set<String> orders = ConcurrentHashMap.newKeySet();
    private final List<Map<String, String>> claims = new CopyOnWriteArrayList<>();
    private final BackendServer s;
    private GatewayApi sensors;

    WebScreensApi(BackendServer s) {
        this.s = s;
    }

    /** A shop order that comes with a free SD card. */
    public void addAmazonOrder(String order) {
        orders.add(order);
    }

    /**
     * The camera hears what the phone's speaker played (16-bit samples at the rate; the host hands
     * it on): the sound-wave code 2 brings a camera in offline recording back to networked mode.
     */
    public void hear(String sid, short[] pcm, int rate) {
        byte[] code = CameraSoundWave.decode(pcm, rate);
        synchronized (s) {
            Camera c = s.cameras.get(sid);
            if (c != null && code != null && code.length == 1 && code[0] == 2) {
                c.fields.put("offlineModelStatus", "0");
            }
        }
    }

    /** The claims accepted (uid, name, mail, order), oldest first. */
    public List<Map<String, String>> claims() {
        return claims;
    }

    /** What the older screens read of a new camera, as it reports it. */
    static void defaults(Map<String, Object> f) {
        String[] d = {"showSound", "1", "soundLeadStatus", "1", "showOffLineModel", "1", "offlineModelStatus", "0",
                "showSetTime", "1", "showChangeWifi", "1", "showTerminal", "1", "showSongList", "1"};
        for (int i = 0; i < d.length; i += 2) {
            f.putIfAbsent(d[i], d[i + 1]);
        }
    }

    @Override
    public Map<String, Object> handle(BackendServer s, Account a, String name, Map<String, String> p) {
        if (name.equals("checkAmazonOrder.do")) {
            return a == null ? BackendServer.tokenError() : claim(a, p);
        }
        Camera c = s.cameras.get(p.get("sid"));
        if (c == null || !name.equals("setTime.do") && !name.equals("setOffLine.do") && !name.contains("Terminal")) {
            return null;
        }
        Map<String, Object> refused = BackendServer.refusal(a, c);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> f = c.fields;
        if (name.contains("Terminal")) {
            if (sensors == null) {
                sensors = new GatewayApi(s);
            }
            sensors.addGateway(a.uid, c.sid, String.valueOf(f.get("name")));
            sensors.setGatewayField(c.sid, "status", f.get("status"));
            return sensors.handle(s, a, name, p);
        }
        if ("0".equals(String.valueOf(f.get("status")))) {
            return status("OFFLINE");
        }
        if (name.equals("setTime.do")) {
            String zone = p.get("zone");
            if (zone == null || !zone.matches("GMT[+-]\\d{1,2}") || Math.abs(Integer.parseInt(zone.substring(3))) > 14) {
                return status("ERROR");
            }
            f.put("timeZone", zone);
            return status("OK");
        }
        int quality = BackendServer.parseInt(p.get("quality"));
        if (!"on".equals(p.get("status")) || quality < 1 || quality > 3) {
            return status("ERROR");
        }
        CameraDevice d = s.reported(c); // what its card holds
        if (!"1".equals(f.get("sdcardStatus"))) {
            return status("NOSDCARD");
        }
        f.put("offlineModelStatus", "1");
        f.put("definition", "" + quality);
        if (d != null) {
            d.settings.take(f);
        }
        return status("OK");
    }

    /** A claim names an order the stand-in holds: OK, and the claim is kept; else ERRORORDER. */
    private Map<String, Object> claim(Account a, Map<String, String> p) {
        String order = p.get("order") == null ? "" : p.get("order").trim();
        if (!orders.contains(order)) {
            return status("ERRORORDER");
        }
        Map<String, String> claim = new LinkedHashMap<>();
        claim.put("uid", a.uid);
        claim.put("name", p.get("name"));
        claim.put("mail", p.get("mail"));
        claim.put("order", order);
        claims.add(claim);
        return status("OK");
    }
}
