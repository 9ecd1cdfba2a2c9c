package com.x10_linked.cam.standin;

// Part of the backend server stand-in: the smart gateways and their sensors (terminals). Keeps per
// gateway its DeviceInfoBean fields, the accounts it is bound to (the first is its admin), its
// terminals with their switch and bind state, and which sensors are linked to which alarm
// terminal. Gateways are kept apart from the accounts' camera lists. A sensor that goes off
// (trigger) raises a sensor alarm (AlarmApi).

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.x10_linked.cam.standin.BackendServer.status;

public class GatewayApi implements BackendServer.Api {
    /** Terminal type codes a gateway takes (sensors 001-010, outputs 100-105). */
    private static final List<String> CODES = Arrays.asList("001", "002", "003", "004", "005", "006",
            "007", "008", "009", "010", "100", "101", "102", "103", "104", "105");

    private static final List<String> GATEWAY_ONLY = Arrays.asList("getGatewayList.do", "changeGatewayName.do",
            "deleteGateway.do", "setGatewayAlarm.do", "setGatewayAlarmTime.do");
    private static final List<String> SHARED = Arrays.asList("devRemark.do", "getTerminalList.do", "addTerminal.do",
            "controlTerminal.do", "setTerminalName.do", "deleteTerminal.do", "bindTerminal.do", "addTerminalRel.do",
            "delTerminalRel.do");

    private final BackendServer s;
    private final Map<String, Gateway> gateways = new LinkedHashMap<>();

    GatewayApi(BackendServer s) {
        this.s = s;
    }

    static class Gateway {
        final Map<String, Object> fields = new LinkedHashMap<>();
        final List<String> users = new ArrayList<>();
        final List<Map<String, Object>> terminals = new ArrayList<>();
        final Set<String> links = new LinkedHashSet<>(); // "main>sub" terminal sns

        Map<String, Object> terminal(String sn) {
            for (Map<String, Object> t : terminals) {
                if (t.get("sn").equals(sn)) {
                    return t;
                }
            }
            return null;
        }
    }

    /**
     * Binds a gateway to an account (the first account bound is its admin), creating it if new, as
     * when a gateway reports in after its network setup. Returns false if there is no such account.
     */
    public boolean addGateway(String uid, String sid, String name) {
        synchronized (s) {
            if (!s.accounts.containsKey(uid)) {
                return false;
            }
            Gateway g = gateways.get(sid);
            if (g == null) {
                g = new Gateway();
                Map<String, Object> f = g.fields;
                f.put("sid", sid);
                f.put("name", name);
                f.put("remark", "");
                f.put("type", "");
                f.put("version", "");
                f.put("innerIP", "");
                f.put("macAddress", "");
                f.put("status", 1);
                f.put("alarmStatus", "0");
                f.put("alarmStartTime", "0");
                f.put("alarmEndTime", "0");
                // The alarm screen the gateway shares with cameras offers none of these rows.
                f.put("showAlarmSound", "0");
                f.put("showDevUpload", "0");
                f.put("showAlarmGrade", "0");
                f.put("showAlarmArea", 0);
                gateways.put(sid, g);
            }
            if (!g.users.contains(uid)) {
                g.users.add(uid);
            }
            BackendServer.log("gateway " + sid + " bound to " + uid);
            return true;
        }
    }

    /** Adds a terminal to a gateway as its pairing does (no app request). */
    public void addTerminal(String sid, String sn, String code, String name) {
        synchronized (s) {
            Gateway g = gateways.get(sid);
            if (g != null && g.terminal(sn) == null) {
                g.terminals.add(terminal(sn, code, name));
            }
        }
    }

    /**
     * A sensor of the gateway goes off (a door sensor opened ...): with the gateway's alarm on and
     * the hour inside its schedule (from its start hour to its end hour; all day when they are
     * equal), its count goes up and each account bound to the gateway gets a sensor alarm. False
     * when none is raised.
     */
    public boolean trigger(String sid, String sn) {
        synchronized (s) {
            Gateway g = gateways.get(sid);
            Map<String, Object> t = g == null ? null : g.terminal(sn);
            if (t == null || !"1".equals(g.fields.get("alarmStatus"))) {
                return false;
            }
            int start = BackendServer.parseInt(String.valueOf(g.fields.get("alarmStartTime")));
            int end = BackendServer.parseInt(String.valueOf(g.fields.get("alarmEndTime")));
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (start != end && (start < end ? hour < start || hour >= end : hour < start && hour >= end)) {
                return false;
            }
            t.put("alarmCount", String.valueOf(BackendServer.parseInt(String.valueOf(t.get("alarmCount"))) + 1));
            for (String uid : g.users) {
                AlarmApi.of(s).sensorAlarm(uid, sid, String.valueOf(g.fields.get("name")), System.currentTimeMillis());
            }
            return true;
        }
    }

    /** Sets a DeviceInfoBean field of a gateway (e.g. "status" 0 for offline). */
    public void setGatewayField(String sid, String field, Object value) {
        synchronized (s) {
            Gateway g = gateways.get(sid);
            if (g != null) {
                g.fields.put(field, value);
            }
        }
    }

    /** A field of a gateway, or null. */
    public Object gatewayField(String sid, String field) {
        synchronized (s) {
            Gateway g = gateways.get(sid);
            return g == null ? null : g.fields.get(field);
        }
    }

    /**
     * A field of a terminal ("name", "state" 001/002 of a switchable one, "bound" 0/1, "isaomrel"),
     * or null when there is no such terminal.
     */
    public Object terminalField(String sid, String sn, String field) {
        synchronized (s) {
            Gateway g = gateways.get(sid);
            Map<String, Object> t = g == null ? null : g.terminal(sn);
            return t == null ? null : field.equals("isaomrel") ? isaomrel(g, sn) : t.get(field);
        }
    }

    private static Map<String, Object> terminal(String sn, String code, String name) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("sn", sn);
        t.put("code", code);
        t.put("name", name);
        t.put("alarmCount", "0");
        t.put("state", "002");
        t.put("bound", "0");
        return t;
    }

    private static String isaomrel(Gateway g, String sn) {
        for (String link : g.links) {
            if (link.endsWith(">" + sn)) {
                return "1";
            }
        }
        return "0";
    }

    private static List<Map<String, Object>> terminals(Gateway g) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : g.terminals) {
            Map<String, Object> m = new LinkedHashMap<>(t);
            m.put("isaomrel", isaomrel(g, (String) t.get("sn")));
            list.add(m);
        }
        return list;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    @Override
    public Map<String, Object> handle(BackendServer s, BackendServer.Account a, String name, Map<String, String> p) {
        Gateway g = gateways.get(p.get("sid"));
        // Cameras with sensors and a camera's remark share endpoints with gateways: those sids are
        // left to the other areas. The gateway-only endpoints answer NODEV for them.
        if (!GATEWAY_ONLY.contains(name) && (!SHARED.contains(name) || g == null)) {
            return null;
        }
        if (a == null || (p.get("uid") != null && !p.get("uid").equals(a.uid))) {
            return BackendServer.tokenError();
        }
        if (name.equals("getGatewayList.do")) {
            return list(a, p);
        }
        if (g == null || !g.users.contains(a.uid)) {
            return status("NODEV");
        }
        Map<String, Object> r;
        switch (name) {
            case "changeGatewayName.do":
                return set(g, "name", p.get("name"));
            case "devRemark.do":
                return set(g, "remark", p.get("remark"));
            case "deleteGateway.do":
                if (!a.psd.equals(p.get("psd"))) {
                    return status("ERRORPSD");
                }
                g.users.remove(a.uid);
                if (g.users.isEmpty()) {
                    gateways.remove(p.get("sid"));
                }
                return status("OK");
            case "setGatewayAlarm.do":
                String on = p.get("status");
                if (!"on".equals(on) && !"off".equals(on)) {
                    return status("ERROR");
                }
                g.fields.put("alarmStatus", on.equals("on") ? "1" : "0");
                return status("OK");
            case "setGatewayAlarmTime.do":
                int start = BackendServer.parseInt(p.get("start"));
                int end = BackendServer.parseInt(p.get("end"));
                if (start < 0 || start > 23 || end < 0 || end > 23) {
                    return status("ERROR");
                }
                g.fields.put("alarmStartTime", "" + start);
                g.fields.put("alarmEndTime", "" + end);
                return status("OK");
            case "getTerminalList.do":
                Map<String, Object> gw = new LinkedHashMap<>();
                gw.put("terminal", terminals(g));
                r = status("OK");
                r.put("gateway", gw);
                return r;
            case "addTerminal.do":
                return addTerminal(g, p);
            default:
                break;
        }
        // The rest work on terminals of a gateway that is online.
        if (Integer.valueOf(0).equals(g.fields.get("status"))) {
            return status("OFFLINE");
        }
        String main = p.containsKey("main") ? p.get("main") : p.get("mainsn");
        String sub = p.containsKey("sub") ? p.get("sub") : p.get("subsn");
        Map<String, Object> t = g.terminal(name.endsWith("TerminalRel.do") ? main : p.get("sn"));
        if (t == null) {
            return status("NOTER");
        }
        String code = (String) t.get("code");
        switch (name) {
            case "setTerminalName.do":
                if (blank(p.get("name"))) {
                    return status("ERROR");
                }
                t.put("name", p.get("name").trim());
                return status("OK");
            case "deleteTerminal.do":
                g.terminals.remove(t);
                g.links.removeIf(link -> link.startsWith(t.get("sn") + ">") || link.endsWith(">" + t.get("sn")));
                return status("OK");
            case "controlTerminal.do":
                String ocode = p.get("ocode");
                if (!code.equals("104") && !code.equals("105") || !"001".equals(ocode) && !"002".equals(ocode)) {
                    return status("ERROR");
                }
                t.put("state", ocode);
                return status("OK");
            case "bindTerminal.do":
                if (!code.equals(p.get("code"))) {
                    return status("NOTER");
                }
                t.put("bound", "1");
                return status("OK");
            default:
                // addTerminalRel / delTerminalRel: a sensor (sub) sets off the alarm terminal (main).
                Map<String, Object> st = g.terminal(sub);
                if (st == null) {
                    return status("NOTER");
                }
                if (!code.equals("104") || Arrays.asList("102", "104", "105").contains(st.get("code"))) {
                    return status("ERROR");
                }
                if (name.equals("addTerminalRel.do")) {
                    g.links.add(main + ">" + sub);
                } else {
                    g.links.remove(main + ">" + sub);
                }
                return status("OK");
        }
    }

    private Map<String, Object> list(BackendServer.Account a, Map<String, String> p) {
        int page = Math.max(1, BackendServer.parseInt(p.get("page")));
        int size = BackendServer.parseInt(p.get("size"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Gateway g : gateways.values()) {
            if (g.users.contains(a.uid)) {
                Map<String, Object> m = new LinkedHashMap<>(g.fields);
                m.put("init", a.uid.equals(g.users.get(0)) ? 1 : 0);
                m.put("terminal", terminals(g));
                mine.add(m);
            }
        }
        int from = Math.min(mine.size(), (page - 1) * (size > 0 ? size : mine.size()));
        Map<String, Object> r = status("OK");
        r.put("result", mine.subList(from, size > 0 ? Math.min(mine.size(), from + size) : mine.size()));
        return r;
    }

    private static Map<String, Object> set(Gateway g, String field, String value) {
        if (blank(value)) {
            return status("ERROR");
        }
        g.fields.put(field, value.trim());
        return status("OK");
    }

    /** sn and a known type code; the name is the one the app gives the type. */
    private static Map<String, Object> addTerminal(Gateway g, Map<String, String> p) {
        String sn = p.get("sn");
        if (blank(sn) || !CODES.contains(p.get("code"))) {
            return status("ERROR");
        }
        if (Integer.valueOf(0).equals(g.fields.get("status"))) {
            return status("OFFLINE");
        }
        if (g.terminal(sn.trim()) != null) {
            return status("REPEAT");
        }
        Map<String, Object> t = terminal(sn.trim(), p.get("code"), blank(p.get("name")) ? sn.trim() : p.get("name"));
        g.terminals.add(t);
        return status("OK");
    }
}
