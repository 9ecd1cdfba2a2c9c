package com.x10_linked.cam.standin;

// Part of the backend stand-in (see BackendServer): the home-mode endpoints. setMode.do keeps the
// account's mode (1 home, 2 out, 3 off), which login.do hands back in userBean.mode; setDevMode.do
// adds a camera of the account to, or takes it from, the home (1) or out (2) mode, kept in the
// camera's "mode" field {homeMode, outMode}; wxRelUser.do links the account to a WeChat id.

import java.util.LinkedHashMap;
import java.util.Map;

class HomeApi implements BackendServer.Api {

    @Override
    public Map<String, Object> handle(BackendServer s, BackendServer.Account a, String name, Map<String, String> p) {
        if (!name.equals("setMode.do") && !name.equals("setDevMode.do") && !name.equals("wxRelUser.do")) {
            return null;
        }
        if (a == null || !a.uid.equals(p.get("uid"))) {
            return name.equals("wxRelUser.do") && !s.accounts.containsKey(p.get("uid"))
                    ? BackendServer.status("NOUSR") : BackendServer.tokenError();
        }
        String type = p.get("type");
        boolean add = "add".equals(type);
        if (name.equals("wxRelUser.do")) {
            String unionid = p.get("unionid");
            if (unionid == null || unionid.isEmpty() || !(add || "del".equals(type))) {
                return BackendServer.status("ERROR");
            }
            a.relWeixin = add ? "1" : "0";
            return BackendServer.status("OK");
        }
        int mode = BackendServer.parseInt(String.valueOf(p.get("mode")));
        if (name.equals("setMode.do")) {
            if (mode < 1 || mode > 3) {
                return BackendServer.status("ERROR");
            }
            a.mode = String.valueOf(mode);
            BackendServer.log(a.uid + " mode " + mode);
            return BackendServer.status("OK");
        }
        BackendServer.Camera c = s.cameras.get(p.get("sid"));
        if (c == null || !a.sids.contains(c.sid)) {
            Map<String, Object> r = BackendServer.status("ERROR");
            r.put("errorMsg", "NODEV");
            return r;
        }
        if ((mode != 1 && mode != 2) || !(add || "del".equals(type))) {
            return BackendServer.status("ERROR");
        }
        // a new map, so a reply being written holds the old one whole
        @SuppressWarnings("unchecked")
        Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) c.fields.get("mode"));
        m.put(mode == 1 ? "homeMode" : "outMode", add);
        c.fields.put("mode", m);
        return BackendServer.status("OK");
    }
}
