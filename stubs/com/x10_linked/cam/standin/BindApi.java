package com.x10_linked.cam.standin;

// Bind area of the backend stand-in: the cameras and gateways the backend knows (each made with
// its bind method, and whether a cloud trial comes with it), the codes the add-device
// wizard polls (checkBindVoice/SmartLink/Ethernet/Qr/Ap/Ble/Sim.do, checkGatewayBind.do) and the
// reports of devices that came onto the network with the code they were given (CameraPairing).
// A polled code that a device reported binds that device to the polling account: OK with info
// (the camera, and the trial plan of CloudApi for a camera that comes with a trial), BINDED with
// initUser when another account holds it, REPEAT when the account held it already, OUTMAX when
// the account is full; WAIT until the device reports. The codes a device reported in one pairing
// share their answer. checkDeviceBind.do tells how a device binds (NODEV for a sid the backend
// does not know), getPreviousBinded.do the cameras the account bound before, and the log upload
// (info.logUrl + "/uploadLog.do", multipart, token HMAC(sid + uid)) keeps each camera's log.

import com.solrinor.utils.SHA1Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.x10_linked.cam.standin.BackendServer.status;

public class BindApi implements BackendServer.Api {
    private static final List<String> CHECKS = Arrays.asList("checkBindVoice.do", "checkBindSmartLink.do",
            "checkBindEthernet.do", "checkGatewayBind.do", "checkBindQr.do", "checkBindAp.do", "checkBindSim.do",
            "checkBindBle.do");

    /** How many cameras an account may hold. */
    public int maxCameras = 20;

    /** A device as the backend knows it from its maker. */
    static class Device {
        String bindMethod;
        boolean trial;
    }

    /** One pairing of a device: the codes it reported and the answer they share once polled. */
    static class Pairing {
        final String sid;
        Map<String, Object> reply;

        Pairing(String sid) {
            this.sid = sid;
        }
    }

    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Pairing> pairings = new HashMap<>(); // sid -> its current pairing
    private final Map<String, Pairing> codes = new HashMap<>();    // reported code -> pairing
    private final Map<String, List<Map<String, Object>>> history = new HashMap<>(); // uid -> {sid, bindTime}
    private final Map<String, byte[]> logs = new HashMap<>();
    private final BackendServer s;

    BindApi(BackendServer s, HttpServer http) {
        this.s = s;
        http.createContext("/log/", this::upload);
    }

    /** A device the maker made (bind method "1".."6"), reset to wait for its network. */
    void made(String sid, String bindMethod, boolean trial) {
        synchronized (s) {
            Device d = new Device();
            d.bindMethod = bindMethod;
            d.trial = trial;
            devices.put(sid, d);
            pairings.put(sid, new Pairing(sid));
        }
    }

    /** The device reports from the network with a code it was given in its current pairing. */
    void report(String sid, String code) {
        synchronized (s) {
            codes.put(code, pairings.get(sid));
        }
        BackendServer.log("device " + sid + " reported with code " + code);
    }

    /** The log a camera's uploader sent, or null. */
    public synchronized byte[] log(String sid) {
        return logs.get(sid);
    }

    /** Remembers that the account had the camera bound before (as on another phone). */
    public void boundBefore(String uid, String sid) {
        synchronized (s) {
            remember(uid, sid);
        }
    }

    @Override
    public Map<String, Object> handle(BackendServer s, BackendServer.Account a, String name, Map<String, String> p) throws Exception {
        if (!CHECKS.contains(name) && !name.equals("checkDeviceBind.do") && !name.equals("getPreviousBinded.do")) {
            return null;
        }
        if (a == null || !a.uid.equals(p.get("uid"))) {
            return BackendServer.tokenError();
        }
        if (name.equals("checkDeviceBind.do")) {
            Device d = devices.get(p.get("sid"));
            if (d == null) {
                return status("NODEV");
            }
            BackendServer.Camera c = s.cameras.get(p.get("sid"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("initUser", c == null ? null : c.owner);
            info.put("bindMethod", d.bindMethod);
            info.put("logUrl", s.getUrl() + "log");
            info.put("hardware", "v1");
            info.put("support5g", "0");
            Map<String, Object> r = status("OK");
            r.put("info", info);
            return r;
        }
        if (name.equals("getPreviousBinded.do")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : history.getOrDefault(a.uid, new ArrayList<>())) {
                Device d = devices.get(m.get("sid"));
                if (!"2".equals(p.get("type")) || d != null && "4".equals(d.bindMethod)) {
                    list.add(m);
                }
            }
            Map<String, Object> r = status("OK");
            r.put("previousBindedList", list);
            return r;
        }
        Pairing pairing = codes.get(p.get("code"));
        if (pairing == null) {
            return status("WAIT");
        }
        if (pairing.reply == null) {
            pairing.reply = bind(a, pairing.sid, p.get("name"), name.equals("checkGatewayBind.do"));
        }
        return pairing.reply;
    }

    private Map<String, Object> bind(BackendServer.Account a, String sid, String name, boolean gateway) throws Exception {
        if (gateway) {
            s.gateways.addGateway(a.uid, sid, name);
            return status("OK");
        }
        BackendServer.Camera c = s.cameras.get(sid);
        Map<String, Object> info = new LinkedHashMap<>();
        if (c != null && c.owner != null && !c.owner.equals(a.uid)) {
            info.put("initUser", c.owner);
            Map<String, Object> r = status("BINDED");
            r.put("info", info);
            return r;
        }
        if (a.sids.contains(sid)) {
            return status("REPEAT");
        }
        if (a.sids.size() >= maxCameras) {
            return status("OUTMAX");
        }
        s.addCamera(a.uid, sid, name);
        s.startCamera(sid);
        remember(a.uid, sid);
        c = s.cameras.get(sid);
        Device d = devices.get(sid);
        boolean trial = d != null && d.trial && "0".equals(c.fields.get("cloudStatus"));
        Map<String, Object> dev = new LinkedHashMap<>(c.fields);
        dev.put("init", 1);
        info.put("sid", sid);
        info.put("devBean", dev);
        info.put("trialCloudStorage", trial ? "1" : "0");
        if (trial) {
            info.put("cloudComboBean", trialPlan(a, sid));
        }
        Map<String, Object> r = status("OK");
        r.put("info", info);
        return r;
    }

    /** The trial among the plans that the cloud area offers for the camera. */
    @SuppressWarnings("unchecked")
    private Object trialPlan(BackendServer.Account a, String sid) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("uid", a.uid);
        p.put("sid", sid);
        for (BackendServer.Api api : s.apis) {
            Map<String, Object> r = api.handle(s, a, "cloudComboList.do", p);
            if (r != null && r.get("cloudComboList") != null) {
                for (Map<String, Object> plan : (List<Map<String, Object>>) r.get("cloudComboList")) {
                    if (Integer.valueOf(0).equals(plan.get("comboType"))) {
                        return plan;
                    }
                }
            }
        }
        return null;
    }

    private void remember(String uid, String sid) {
        List<Map<String, Object>> list = history.computeIfAbsent(uid, k -> new ArrayList<>());
        list.removeIf(m -> m.get("sid").equals(sid));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sid", sid);
        m.put("bindTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        list.add(0, m);
    }

    /** uploadLog.do: multipart fields logFile, phoneModel, osVersion, sid, uid, mac, token. */
    private void upload(HttpExchange ex) {
        try {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            Map<String, byte[]> parts = parts(body.toByteArray(), type.substring(type.indexOf("boundary=") + 9));
            String sid = text(parts.get("sid")), uid = text(parts.get("uid"));
            boolean ok = ex.getRequestURI().getPath().endsWith("/uploadLog.do") && parts.get("logFile") != null
                    && SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", sid + uid).equals(text(parts.get("token")));
            if (ok) {
                synchronized (this) {
                    logs.put(sid, parts.get("logFile"));
                }
            }
            BackendServer.log("uploadLog.do " + sid + " " + (ok ? parts.get("logFile").length + " bytes" : "refused"));
            byte[] reply = ("{\"status\":\"" + (ok ? "OK" : "ERROR") + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, reply.length);
            OutputStream os = ex.getResponseBody();
            os.write(reply);
            os.close();
        } catch (Exception e) {
            BackendServer.log("uploadLog.do: " + e);
            ex.close();
        }
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int head = at + mark.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = indexOf(body, mark, head);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String header = new String(body, head, headEnd - head, StandardCharsets.UTF_8);
            int n = header.indexOf("name=\"") + 6;
            parts.put(header.substring(n, header.indexOf('"', n)), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        for (int i = from; i <= b.length - what.length; i++) {
            int j = 0;
            while (j < what.length && b[i + j] == what[j]) {
                j++;
            }
            if (j == what.length) {
                return i;
            }
        }
        return -1;
    }
}
