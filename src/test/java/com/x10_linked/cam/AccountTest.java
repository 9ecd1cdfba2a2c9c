/*
 * Tests login and session behaviour: routing from the start screen, remembered accounts, the
 * privacy prompt, withdrawing the push token on log-out, and the exact fields the login request
 * carries. UI tests drive screens through the shared helpers. Rule tests call ITHKAccountManager
 * directly with a Reply listener that records the outcome, then inspect the fake server's requests
 * by endpoint name. hex turns digests into the padded lowercase form they are compared with in
 * those requests.
 */
package com.x10_linked.cam;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.camera.activity.HomeActivity;
import com.camera.activity.MainActivity;
import com.camera.activity.R;
import com.camera.activity.WebView2Activity;
import com.camera.activity.WebViewActivity;
import com.camera.activity.login.LoginActivity;
import com.camera.receiver.MyFirebaseMessagingService;
import com.camera.utils.ConfigInfo;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKAccountManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.AES;
import com.solrinor.utils.CustomProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    private static <T> T last(List<T> list) {
        // Callers use it only after at least one matching request exists. On an empty list get(-1)
        // would throw.
        return list.get(list.size() - 1);
    }

    private static String hex(byte[] b) {
        // Pads to two digits per byte so leading zero bytes survive: {0x00, 0x0f} uses "%04x" and
        // gives "000f", not "f".
        return String.format("%0" + b.length * 2 + "x", new BigInteger(1, b));
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void startGoesHomeWhenLoggedInAndToLogInWhenAnAccountIsRemembered() throws Exception {
        server.addAccount("alice", "secret1");
        logIn("alice", "secret1");
        next(launch(MainActivity.class), HomeActivity.class);

        // A fresh process keeps the remembered account but not the login state, so the start
        // screen routes to login instead of home.
        freshProcess();
        MainActivity main = launch(MainActivity.class);
        idleFor(1900);
        // Nothing is started at 1900 ms, but the login screen is there by 2000 ms, which pins the
        // start screen's delay between the two.
        assertNull(shadowOf(main).getNextStartedActivity());
        idleFor(100);
        LoginActivity login = next(main, LoginActivity.class);
        assertEquals("alice", textOf(login, R.id.edUserName));
    }

    @Test
    public void rightPasswordOpensHome() {
        server.addAccount("alice", "secret1");
        HomeActivity home = logIn("alice", "secret1");
        assertEquals("alice", UserInfoBean.getInstance().getUserID());
        assertFalse(home.isFinishing());
    }

    @Test
    public void theKeyExchangeSealsTheSamePublicKeyDifferentlyEachTime() {
        String key = "0123456789abcdef", pk = "010001:c3a5e1";
        // Sealing the same key twice must give different ciphertexts that both decrypt back, so
        // each call adds its own random element.
        String first = AES.Encrypt(pk, key);
        assertNotEquals(first, AES.Encrypt(pk, key));
        assertEquals(pk, AES.Decrypt(first, key));
    }

    @Test
    public void unknownUserAndWrongPasswordAreTold() {
        server.addAccount("alice", "secret1");
        LoginActivity login = openLogin();
        logIn(login, "bob", "secret1");
        String noUser = login.getString(R.string.login_no_user);
        waitUntil(() -> noUser.equals(toast()));
        logIn(login, "alice", "secret2");
        String wrong = login.getString(R.string.login_psd_error);
        waitUntil(() -> wrong.equals(toast()));
        // Neither failure leaves the app marked as logged in.
        assertFalse(ConfigInfo.isLogin);
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        server.addAccount("alice", "secret1");
        LoginActivity login = openLogin();
        type(login, R.id.edUserName, "alice");
        ((CheckBox) login.findViewById(R.id.privacy_ck)).setChecked(true);
        View button = login.findViewById(R.id.btnLogin);
        // The button is disabled while the password is empty, so the click below sends nothing.
        // Exactly one login.do is recorded after both fields are filled.
        assertFalse(button.isEnabled());
        click(button);
        type(login, R.id.edPassword, "secret1");
        click(button);
        waitUntil(() -> ConfigInfo.isLogin);
        assertEquals(1, server.requests("login.do").size());
    }

    @Test
    public void privacyPolicyAndServiceAgreementOpenFromTheLogInScreen() {
        MainActivity main = startScreen();
        click(main, R.id.btnLogin);
        LoginActivity login = next(main, LoginActivity.class);
        WebView2Activity prompt = next(login, WebView2Activity.class);
        // Policy URLs are the resource string with ConfigInfo.pcode appended.
        String privacyUrl = login.getString(R.string.privacy_policy_url) + ConfigInfo.pcode;
        assertEquals(privacyUrl, shadowOf((WebView) prompt.findViewById(R.id.webview)).getLastLoadedUrl());
        click(prompt, R.id.ok_btn);
        assertTrue(prompt.isFinishing());

        TextView links = login.findViewById(R.id.pp_tv);
        // The span is invoked directly instead of through a touch on the text.
        link(links, "Service Agreement").onClick(links);
        WebViewActivity agreement = next(login, WebViewActivity.class);
        assertEquals(login.getString(R.string.service_agreement_url) + ConfigInfo.pcode, loadedUrl(agreement));
        link(links, "Privacy Policy").onClick(links);
        WebViewActivity policy = next(login, WebViewActivity.class);
        assertEquals(privacyUrl, loadedUrl(policy));

        // agreed once: the log-in screen opens without the prompt
        click(login, R.id.imgbtnBack);
        MainActivity again = next(login, MainActivity.class);
        click(again, R.id.btnLogin);
        // After one agreement, the login screen starts no prompt.
        assertNull(shadowOf(next(again, LoginActivity.class)).getNextStartedActivity());
    }

    private static ClickableSpan link(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(words);
        // getSpans(at, at) returns the spans covering the first character of the words. If the
        // words are absent, at is -1 and no span is found, so indexing fails.
        return text.getSpans(at, at, ClickableSpan.class)[0];
    }

    /** Mine tab, log-out button, confirm. */
    private LoginActivity logOut(HomeActivity home) {
        // rb_05 is the Mine tab, and the confirm dialog is the latest one after the exit click.
        click(home, R.id.rb_05);
        click(home, R.id.btn_exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tvConfirm));
        return next(home, LoginActivity.class);
    }

    @Test
    public void logOutFromMineWithdrawsThePushTokenAndOpensLogIn() {
        server.addAccount("alice", "secret1");
        HomeActivity home = logIn("alice", "secret1");
        // The service the login started is built from that started intent so it can report its
        // push token to the server.
        Robolectric.buildService(MyFirebaseMessagingService.class, shadowOf(app).getNextStartedService()).create();
        idleFor(3000);
        waitUntil(() -> server.pushToken("alice") != null);

        LoginActivity login = logOut(home);
        waitUntil(() -> server.pushToken("alice") == null);
        // Log-out sends commitApn.do with action "out", which clears the token on the server.
        assertEquals("out", last(server.requests("commitApn.do")).get("action"));
        idleFor(1000);
        assertFalse(ConfigInfo.isLogin);
        // The progress dialog must be gone once the log-out completes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomProgress);
        assertEquals("alice", textOf(login, R.id.edUserName));
    }

    @Test
    public void aRememberedAccountPickedFromTheListFillsTheFields() {
        server.addAccount("alice", "secret1");
        server.addAccount("bob", "secret2");
        LoginActivity login = logOut(logIn("alice", "secret1"));
        // Logging out after each login leaves both accounts remembered, with bob last and so
        // filled in.
        login = logOut(home(logIn(login, "bob", "secret2")));
        assertEquals("bob", textOf(login, R.id.edUserName));

        click(login, R.id.img_more);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.list);
        // Row 1 of the popup list holds the earlier account, alice, and picking it fills both the
        // name and its saved password.
        TextView alice = list.getChildAt(1).findViewById(R.id.item_text);
        assertEquals("alice", alice.getText().toString());
        click(alice);
        assertEquals("alice", textOf(login, R.id.edUserName));
        assertEquals("secret1", textOf(login, R.id.edPassword));
        assertFalse(popup.isShowing());
    }

    @Test
    public void openingTheAccountListKeepsWhatWasTypedAndLogsNoOneIn() {
        server.addAccount("alice", "secret1");
        server.addAccount("bob", "secret2");
        LoginActivity login = logOut(logIn("alice", "secret1"));
        // Baseline count, so the check below shows opening the list sent no login.
        int sent = server.requests("login.do").size();
        type(login, R.id.edUserName, "bob");
        type(login, R.id.edPassword, "secret2");
        click(login, R.id.img_more);
        idleFor(1000);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals("bob", textOf(login, R.id.edUserName));
        assertEquals("secret2", textOf(login, R.id.edPassword));
        assertEquals(sent, server.requests("login.do").size());
    }

    // ---------------------------------------------------------------- rules

    /** Recorded reply of an account call. */
    private static class Reply implements ITHKRequestListener {
        /**
         * Stays null until either callback runs, and the wait polls it for that.
         */
        String status;

        @Override
        public void requestSuccess(String status, String json, int type, Object obj) {
            this.status = status;
        }

        @Override
        public void requestFail(int code, String msg, int type) {
            // Failures are prefixed "fail " so they never equal a success status such as "OK".
            this.status = "fail " + msg;
        }
    }

    private Reply logInThroughManager(Activity activity, String name, String password) {
        ITHKAccountManager manager = new ITHKAccountManager(activity);
        Reply reply = new Reply();
        manager.setIthkRequestListener(reply);
        manager.login(name, password);
        waitUntil(() -> reply.status != null);
        return reply;
    }

    @Test
    public void keyExchangeLeavesTheAppHoldingTheSessionKeyTheServerIssued() {
        server.addAccount("alice", "secret1");
        MainActivity start = launch(MainActivity.class);
        assertEquals("OK", logInThroughManager(start, "alice", "secret1").status);
        String key = UserInfoBean.getInstance().getKey();
        // The session key is four characters long and equals the one the server issued for this
        // account.
        assertEquals(4, key.length());
        assertEquals(server.sessionKey("alice"), key);
        // one exchange per start of the app
        assertEquals("OK", logInThroughManager(start, "alice", "secret1").status);
        assertEquals(1, server.requests("security.do").size());
        // Launching the start screen again counts as a new start of the app, so the next login
        // exchanges keys again.
        launch(MainActivity.class);
        assertEquals("OK", logInThroughManager(start, "alice", "secret1").status);
        assertEquals(2, server.requests("security.do").size());
        assertEquals(server.sessionKey("alice"), UserInfoBean.getInstance().getKey());
    }

    @Test
    public void logInSendsTheMd5OfThePasswordAndAnHmacToken() throws Exception {
        server.addAccount("alice", "secret1");
        // The padded name and password are trimmed before sending, as the uid and the digests of
        // the trimmed values show.
        logInThroughManager(launch(MainActivity.class), " alice ", "secret1 ");
        Map<String, String> sent = server.requests("login.do").get(0);
        assertEquals("alice", sent.get("uid"));
        assertEquals(hex(MessageDigest.getInstance("MD5").digest("secret1".getBytes(StandardCharsets.UTF_8))), sent.get("psd"));
        // The token is HMAC-SHA1 over the uid followed directly by the plain password, with no
        // separator, keyed with the app's secret string.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("HMAC_SECRET_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        assertEquals(hex(mac.doFinal("alicesecret1".getBytes(StandardCharsets.UTF_8))), sent.get("token"));
    }

    @Test
    public void anUnreachableServerIsToldOnTheLogInScreen() {
        LoginActivity login = openLogin();
        // The server stops after the screen opens, so only the login call meets the failure.
        server.stop();
        logIn(login, "alice", "secret1");
        // The net_error message comes from the SDK's resources, not the app's.
        String netError = login.getString(com.solrinor.camera.sdk.R.string.net_error);
        waitUntil(() -> netError.equals(toast()));
        assertFalse(ConfigInfo.isLogin);
    }
}
