/*
 * Every call goes through handle, which answers confirm without an account, returns null for names
 * outside this area, and checks the account's uid before anything else. Every other call, except
 * createPaymentIntent.do, also needs a camera the account holds. An order takes two calls in this
 * order. First, createPaymentIntent.do stores an Intent under a new cacheCode. Then
 * cloudCreateOrder.do uses that Intent once. The new period starts at the current due date while
 * storage still runs, and otherwise at today.
 */
package com.x10_linked.cam.standin;

// Cloud storage area of the backend stand-in: the plans, the payment intents made for them (and
// whether each was paid), the orders, and each camera's cloudStatus / cloudDueDate, kept in the
// camera's fields so that devList shows them. It also stands in for the payment service's side:
// "confirm" (Stripe's payment_intents/<id>/confirm) pays an intent by its client secret, as a
// card would; nothing in the app calls it, only a test's payer. A plan that costs is ordered only
// once its intent was paid; a free one (the trial) only for a camera that never had cloud storage.

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CloudApi implements BackendServer.Api {
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    static class Plan {
        String id, name, introduce;
        BigDecimal amount, discountAmount;
        int type, days, discount; // type 0 is the trial, its days the server's trialDuration
        long discountEnd;
    }

    static class Intent {
        String uid, comboId, clientSecret;
        BigDecimal amount;
        boolean paid, used;
    }

    private final List<Plan> plans = new ArrayList<>();
    private final Map<String, Intent> intents = new HashMap<>(); // cacheCode ->
    private final List<Map<String, Object>> orders = new ArrayList<>();

    CloudApi() {
        plan("1", "Free trial", "Motion clips kept in the cloud", "0", 0, 0, 0, null, 0);
        plan("2", "Monthly", "Motion clips kept 7 days", "4.99", 1, 30, 0, null, 0);
        plan("3", "Yearly", "Motion clips kept 30 days", "49.99", 2, 365, 20, "39.99",
                System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
    }

    private void plan(String id, String name, String introduce, String amount, int type, int days,
                      int discount, String discountAmount, long discountEnd) {
        Plan p = new Plan();
        p.id = id;
        p.name = name;
        p.introduce = introduce;
        p.amount = new BigDecimal(amount);
        p.type = type;
        p.days = days;
        p.discount = discount;
        p.discountAmount = discountAmount == null ? null : new BigDecimal(discountAmount);
        p.discountEnd = discountEnd;
        plans.add(p);
    }

    @Override
    public Map<String, Object> handle(BackendServer s, BackendServer.Account a, String name, Map<String, String> p) {
        if (name.equals("confirm")) {
            return confirm(s, p);
        }
        if (!name.equals("cloudInfo.do") && !name.equals("cloudComboList.do") && !name.equals("createPaymentIntent.do")
                && !name.equals("cloudCreateOrder.do") && !name.equals("cloudOrderList.do")) {
            return null;
        }
        if (a == null || !a.uid.equals(p.get("uid"))) {
            return BackendServer.tokenError();
        }
        if (name.equals("createPaymentIntent.do")) {
            return createPaymentIntent(s, a, p);
        }
        BackendServer.Camera c = s.cameras.get(p.get("sid"));
        if (c == null || !a.sids.contains(c.sid)) {
            Map<String, Object> r = BackendServer.status("ERROR");
            r.put("errorMsg", c == null ? "NODEV" : "NOREL");
            return r;
        }
        Map<String, Object> r = BackendServer.status("OK");
        switch (name) {
            case "cloudInfo.do":
                Object due = c.fields.get("cloudDueDate");
                if ("1".equals(c.fields.get("cloudStatus")) && today().compareTo(String.valueOf(due)) > 0) {
                    c.fields.put("cloudStatus", "-1");
                }
                Map<String, Object> dev = new LinkedHashMap<>();
                dev.put("cloudDueDate", due);
                dev.put("cloudStatus", c.fields.get("cloudStatus"));
                r.put("devBean", dev);
                return r;
            case "cloudComboList.do":
                List<Map<String, Object>> list = new ArrayList<>();
                for (Plan plan : plans) {
                    if (plan.type != 0 || "0".equals(c.fields.get("cloudStatus"))) {
                        list.add(combo(s, plan));
                    }
                }
                r.put("cloudComboList", list);
                return r;
            case "cloudCreateOrder.do":
                return createOrder(s, c, p);
            default:
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> o : orders) {
                    if (c.sid.equals(o.get("sid"))) {
                        Map<String, Object> m = new LinkedHashMap<>(o);
                        String today = today();
                        m.put("orderStatus", today.compareTo((String) o.get("orderStartTime")) < 0 ? 3
                                : today.compareTo((String) o.get("orderEndTime")) > 0 ? 4 : 2);
                        mine.add(0, m);
                    }
                }
                r.put("cloudOrderList", mine);
                return r;
        }
    }

    private Map<String, Object> combo(BackendServer s, Plan plan) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("comboId", plan.id);
        m.put("comboName", plan.name);
        m.put("comboIntroduce", plan.introduce);
        m.put("comboAmount", plan.amount.toPlainString());
        m.put("comboType", plan.type);
        m.put("validityPeriod", days(s, plan));
        m.put("discount", plan.discount);
        m.put("discountAmount", plan.discountAmount);
        m.put("discountExpirationDate", plan.discountEnd);
        return m;
    }

    private static int days(BackendServer s, Plan plan) {
        return plan.type == 0 ? BackendServer.parseInt(s.trialDuration) : plan.days;
    }

    private Plan plan(String id) {
        for (Plan plan : plans) {
            if (plan.id.equals(id)) {
                return plan;
            }
        }
        return null;
    }

    /** A cacheCode for the order; a plan that costs also gets a client secret to pay it with. */
    private Map<String, Object> createPaymentIntent(BackendServer s, BackendServer.Account a, Map<String, String> p) {
        Plan plan = plan(p.get("comboId"));
        if (plan == null) {
            return BackendServer.status("ERROR");
        }
        Intent i = new Intent();
        i.uid = a.uid;
        i.comboId = plan.id;
        i.amount = plan.discountEnd > System.currentTimeMillis() ? plan.discountAmount : plan.amount;
        String cacheCode = s.randomString(ALNUM, 16);
        Map<String, Object> bean = new LinkedHashMap<>();
        if (i.amount.signum() > 0) {
            i.clientSecret = "pi_" + s.randomString(ALNUM, 24) + "_secret_" + s.randomString(ALNUM, 24);
            bean.put("clientSecret", i.clientSecret);
        }
        bean.put("cacheCode", cacheCode);
        intents.put(cacheCode, i);
        Map<String, Object> r = BackendServer.status("OK");
        r.put("cloudBean", bean);
        return r;
    }

    /** The payment service's confirmation: the intent of this client secret is paid. */
    private Map<String, Object> confirm(BackendServer s, Map<String, String> p) {
        for (Intent i : intents.values()) {
            // A matching client secret and key are enough here, even for an intent that is already
            // paid, which is confirmed again; Stripe refuses to confirm a PaymentIntent that has
            // already succeeded.
            if (i.clientSecret != null && i.clientSecret.equals(p.get("client_secret")) && s.stripePublicKey.equals(p.get("key"))) {
                i.paid = true;
                return BackendServer.status("succeeded");
            }
        }
        return BackendServer.status("ERROR");
    }

    private Map<String, Object> createOrder(BackendServer s, BackendServer.Camera c, Map<String, String> p) {
        Intent i = intents.get(p.get("code"));
        if (i == null || i.used || !i.uid.equals(p.get("uid")) || !i.comboId.equals(p.get("comboId"))
                || !(i.paid || i.clientSecret == null && "0".equals(c.fields.get("cloudStatus")))) {
            Map<String, Object> r = BackendServer.status("ERROR");
            r.put("errorMsg", "UNPAID");
            return r;
        }
        i.used = true;
        Plan plan = plan(i.comboId);
        String due = String.valueOf(c.fields.get("cloudDueDate"));
        String start = "1".equals(c.fields.get("cloudStatus")) && due.compareTo(today()) >= 0 ? due : today();
        Calendar end = Calendar.getInstance();
        try {
            end.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(start));
        } catch (Exception e) {
            return BackendServer.status("ERROR");
        }
        end.add(Calendar.DAY_OF_MONTH, days(s, plan));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("sid", c.sid);
        o.put("orderNumber", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.randomString("0123456789", 4));
        o.put("orderName", plan.name);
        o.put("devName", c.fields.get("name"));
        o.put("orderAmount", i.amount.toPlainString());
        o.put("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.put("orderStartTime", start);
        o.put("orderEndTime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        orders.add(o);
        c.fields.put("cloudStatus", "1");
        c.fields.put("cloudDueDate", o.get("orderEndTime"));
        c.fields.put("cloudStopPlayDate", o.get("orderEndTime") + " 23:59:59");
        BackendServer.log("cloud order " + o.get("orderNumber") + " for " + c.sid + " until " + o.get("orderEndTime"));
        return BackendServer.status("OK");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
