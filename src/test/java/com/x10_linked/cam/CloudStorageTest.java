/*
 * Drives the app's cloud-storage screens against the test server. Each test first seeds camera
 * S1's cloud status and due date with camera() and logs in. It then reaches CloudHomeActivity from
 * the home list, the login dialog, the settings screen or a bind reply built by trialScreen, and
 * checks the plan status, prices and orders shown. Payment goes through the static
 * PaymentSheet.payer hook: left null, the sheet reports a cancel; set to pay, it confirms the
 * intent with the server so the order can be placed. Due dates are compared as text made by
 * inDays, so they follow the device's clock.
 */
package com.x10_linked.cam;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.camera.activity.HomeActivity;
import com.camera.activity.R;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.activity.camera.cloud.CloudPackageActivity;
import com.camera.activity.camera.cloud.OrderListActivity;
import com.camera.activity.camera.settings.CameraSettingsNewActivity;
import com.camera.bean.BeingConfigBean;
import com.stripe.android.paymentsheet.PaymentSheet;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cloud storage: a camera's plan status, buying a plan, the trial after binding, the orders. */
public class CloudStorageTest extends AppTest {

    /**
     * Resets the static payment hook after every test, so a payer set by one test cannot pay for
     * the next test's purchases.
     */
    @After
    public void unpaid() {
        PaymentSheet.payer = null;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void rowCloudIconShowsTheActivePlanUntilItsDueDate() {
        camera("1", inDays(40));
        CloudHomeActivity cloud = openFromRow(logInAsAnn()).get();

        // The status arrives after the screen opens, so the test polls until the button reads
        // Renew, which an active plan shows; the due date is the 40 days seeded above.
        waitUntil(() -> "Renew".equals(textOf(cloud, R.id.sub_btn)));
        assertEquals("Activated", textOf(cloud, R.id.activated_tv));
        assertEquals("Valid until " + inDays(40), textOf(cloud, R.id.valid_tv));
    }

    @Test
    @Config(qualifiers = "h1000dp") // the three plans on one screen
    public void freeTrialOfferListsThePlansAndOneIsOrderedOnlyOncePaid() throws Exception {
        camera("0", "");
        ActivityController<CloudHomeActivity> home = openFromRow(logInAsAnn());
        CloudHomeActivity cloud = home.get();
        // check_tv turning invisible marks the status reply as handled; a camera with status 0 and
        // no due date then shows no validity line and offers Subscribe.
        waitUntil(() -> cloud.findViewById(R.id.check_tv).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, cloud.findViewById(R.id.valid_tv).getVisibility());
        assertEquals("Subscribe", textOf(cloud, R.id.sub_btn));

        // For this camera the screen pops a free-trial dialog, and its image leads to the plan
        // list.
        click(dialogWith(R.id.free_cloud_img).findViewById(R.id.free_cloud_img));
        CloudPackageActivity buy = next(cloud, CloudPackageActivity.class);
        RecyclerView plans = buy.findViewById(R.id.cloud_package_recyclerView);
        // The three rows are the trial, the monthly and the yearly plan, in that order.
        waitUntil(() -> plans.getChildCount() == 3);
        assertEquals("Try it free", textOf(plans.getChildAt(0), R.id.purchase_btn));
        View monthly = plans.getChildAt(1);
        assertEquals("4.99", textOf(monthly, R.id.mount_value_tv));
        // The monthly plan has no earlier price, so its struck-through field stays hidden.
        assertEquals(View.INVISIBLE, monthly.findViewById(R.id.discount_mount_value_tv).getVisibility());
        View yearly = plans.getChildAt(2);
        assertEquals("39.99", textOf(yearly, R.id.mount_value_tv));
        TextView before = yearly.findViewById(R.id.discount_mount_value_tv);
        assertEquals("49.99", before.getText().toString());
        assertTrue((before.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Only the prefix is fixed: the offer's countdown reads just under 72 hours, and its
        // seconds depend on how long the test took.
        assertTrue(textOf(yearly, R.id.discount_expiration_date_tv).startsWith("Ends in: 71:59:"));

        // With no payer set, the sheet cancels: the app toasts the cancel and never asks the
        // server to create an order.
        click(monthly.findViewById(R.id.purchase_btn));
        waitForToast();
        assertEquals("Payment canceled!", toast());
        assertTrue(server.requests("cloudCreateOrder.do").isEmpty());

        // From here the sheet pays through pay(). The yearly purchase then places the order and
        // closes the plan list.
        PaymentSheet.payer = this::pay;
        click(yearly.findViewById(R.id.purchase_btn));
        waitUntil(() -> "Order placed".equals(toast()));
        assertTrue(buy.isFinishing());
        // The home screen is paused and resumed as when the plan list closes over it; it then
        // shows a due date a year away.
        home.pause().resume();
        waitUntil(() -> "Renew".equals(textOf(cloud, R.id.sub_btn)));
        assertEquals("Valid until " + inDays(365), textOf(cloud, R.id.valid_tv));
    }

    @Test
    public void tryNowAfterBindingStartsTheTrialThatTheOrdersList() {
        camera("0", "");
        PtrFrameLayout list = logInAsAnn().findViewById(R.id.ptrClassicFrameLayout2);
        // Opens the screen as it is after a bind that offers combo 1 with 7 trial days in the
        // reply.
        CloudHomeActivity cloud = trialScreen("1");

        click(cloud, R.id.purchase_btn);
        waitUntil(() -> "Order placed".equals(toast()));
        // The order also refreshes the camera list: its header slides back, after its least
        // loading time on the looper's clock, before the next tap.
        waitUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            return "Renew".equals(textOf(cloud, R.id.sub_btn)) && !list.isRefreshing();
        });
        // Seven days, matching trialCloudStorage in the bind reply.
        assertEquals("Valid until " + inDays(7), textOf(cloud, R.id.valid_tv));

        // tvRight opens the order list, which should hold only the trial order placed above.
        click(cloud, R.id.tvRight);
        RecyclerView orders = next(cloud, OrderListActivity.class).findViewById(R.id.cloud_order_recyclerView);
        waitUntil(() -> orders.getChildCount() == 1);
        View row = orders.getChildAt(0);
        assertEquals("Free trial", textOf(row, R.id.order_name_tv));
        assertEquals("Device: Door", textOf(row, R.id.device_name_tv));
        assertEquals("In use", textOf(row, R.id.status_value_tv));
        assertEquals("7 days", textOf(row, R.id.validity_period_value_tv));
        assertEquals(inDays(7), textOf(row, R.id.service_expired_value_tv));
    }

    @Test
    public void settingsCloudRowOpensCloudStorage() {
        camera("0", "");
        server.setCameraField("S1", "dayNight", "0"); // settings that the settings screen reads
        server.setCameraField("S1", "showLocalStore", "0");
        HomeActivity home = logInAsAnn();
        // rb_02 is the tab with the camera list; each row has its own settings button.
        click(home, R.id.rb_02);
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        click(list.getChildAt(0).findViewById(R.id.home_list_settings_btn));
        CameraSettingsNewActivity settings = next(home, CameraSettingsNewActivity.class);

        click(settings, R.id.cloud_storage_rl);
        // The cloud row passes the camera on, so the cloud screen names S1.
        assertEquals("Device ID: S1", textOf(next(settings, CloudHomeActivity.class), R.id.device_id_tv));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void aPassedDueDateIsShownExpired() {
        camera("1", inDays(-1));
        HomeActivity home = logInAsAnn();
        // With a passed due date, the home screen shows a dialog listing the camera. The test
        // picks its row, then the dialog's toUp_btn, to open the cloud screen.
        RecyclerView rows = dialogWith(R.id.toUp_btn).findViewById(R.id.view_list);
        click(rows.getChildAt(0));
        click(dialogWith(R.id.toUp_btn).findViewById(R.id.toUp_btn));
        CloudHomeActivity cloud = next(home, CloudHomeActivity.class);

        waitUntil(() -> "Expired".equals(textOf(cloud, R.id.activated_tv)));
        assertEquals("Valid until " + inDays(-1), textOf(cloud, R.id.valid_tv));
        // An expired plan keeps showing the old due date and offers Subscribe again, not Renew.
        assertEquals("Subscribe", textOf(cloud, R.id.sub_btn));
    }

    @Test
    public void tryNowIsFreeOnlyForACameraNewToCloudStorageAndAnOfferThatCostsIsPaidFirst() throws Exception {
        // Status -1 with a due date three days back makes a camera that is no longer new to cloud
        // storage.
        camera("-1", inDays(-3));
        logInAsAnn();

        CloudHomeActivity refused = trialScreen("1");
        click(refused, R.id.purchase_btn);
        waitForToast();
        // The free combo "1" is refused for it: the order fails and the server keeps status -1.
        assertEquals("Order failed. Please try again", toast());
        assertEquals("-1", server.getCameraField("S1", "cloudStatus"));

        PaymentSheet.payer = this::pay;
        // Combo "2" costs, so it goes through the payment hook first; once paid, the plan runs 30
        // days.
        CloudHomeActivity paid = trialScreen("2");
        click(paid, R.id.purchase_btn);
        waitUntil(() -> "Renew".equals(textOf(paid, R.id.sub_btn)));
        assertEquals("Valid until " + inDays(30), textOf(paid, R.id.valid_tv));
    }

    // ---------------------------------------------------------------- helpers

    /** The paying side, as a card would: confirms the intent of the client secret with the payment service. */
    private boolean pay(String publishableKey, String clientSecret) throws Exception {
        // The client secret holds the intent id before "_secret_"; a secret "pi_7_secret_x", for
        // example, gives "pi_7".
        String id = clientSecret.substring(0, clientSecret.indexOf("_secret_"));
        // Posts the publishable key and secret as form fields to the test server's confirm
        // endpoint. getInputStream throws on an error status, which reaches the caller as an
        // exception. The result is true only when the reply body contains the quoted word
        // succeeded.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "v1/payment_intents/" + id + "/confirm").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("key=" + publishableKey + "&client_secret=" + clientSecret).getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"succeeded\"");
    }

    /** Ann's camera S1 with its cloud status and due date; no gateway tab (its list is not served here). */
    private void camera(String cloudStatus, String dueDate) {
        // Hides the gateway tab; the tests call this before logging in, so the home screen reads
        // it.
        server.showGateway = "0";
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "S1", "Door");
        server.setCameraField("S1", "cloudStatus", cloudStatus);
        server.setCameraField("S1", "cloudDueDate", dueDate);
    }

    private HomeActivity logInAsAnn() {
        HomeActivity home = logIn("ann", "secret1");
        // Runs a second of delayed work, so the camera list and anything the home screen shows
        // after it are loaded before the next step.
        idleFor(1000);
        return home;
    }

    private ActivityController<CloudHomeActivity> openFromRow(HomeActivity home) {
        click(home, R.id.rb_02);
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        click(list.getChildAt(0).findViewById(R.id.cloud_ll));
        // Robolectric records the started activity instead of launching it. The test takes the
        // recorded intent, checks its target and builds the screen from it; the controller is
        // returned so a test can pause and resume it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CloudHomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CloudHomeActivity.class, intent).setup().visible();
    }

    /**
     * The screen as BeingConfigActivity opens it after a bind whose reply offers the plan (the bind
     * wizard's endpoints are not served yet): the reply's "info" parsed into the bindInfo extra.
     */
    private CloudHomeActivity trialScreen(String comboId) {
        // The JSON mirrors a bind reply: trialCloudStorage 7 gives the 7-day trial the tests
        // expect, and comboId selects the plan that purchase_btn buys. S1 and Door match the
        // camera seeded by camera().
        BeingConfigBean info = JSON.parseObject("{\"sid\":\"S1\",\"trialCloudStorage\":\"7\",\"devBean\":{\"sid\":\"S1\","
                + "\"name\":\"Door\",\"showCloudStorage\":1},\"cloudComboBean\":{\"comboId\":\"" + comboId + "\"}}", BeingConfigBean.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bindInfo", info);
        return launch(CloudHomeActivity.class, new Intent(app, CloudHomeActivity.class).putExtras(bundle));
    }

    /** The showing dialog that holds the view id, or null. */
    private static Dialog dialogWith(int id) {
        // Dismissed dialogs stay in the shown list, so only one still showing and holding the id
        // is returned; the first match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static String inDays(int days) {
        // Today moved by the given number of days, for example inDays(-1) is yesterday;
        // Calendar.add rolls the month and year over. The same yyyy-MM-dd text is seeded as the
        // due date and expected on screen.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
