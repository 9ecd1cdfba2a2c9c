/*
 * Drives the account screens end to end under Robolectric against the fake `server`. The flows
 * covered are registration, password recovery by mail, phone or security questions, and the
 * safety-centre actions. Each test seeds accounts, contacts or questions on the server, types into
 * fields and clicks by view id, then waits for a toast, a finishing activity or a started screen.
 * Codes are read back with lastCode, as a user would copy them from a message. The private helpers
 * at the end chain the shared navigation paths. returnResult hands a finished child's result to
 * its parent by hand, so a result climbs the stack only when it is called child first.
 */
package com.x10_linked.cam;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.camera.activity.HomeActivity;
import com.camera.activity.MainActivity;
import com.camera.activity.R;
import com.camera.activity.WebView2Activity;
import com.camera.activity.login.AuthCodeActivity;
import com.camera.activity.login.AuthCodeEmailActivity;
import com.camera.activity.login.ForgetPassActivity;
import com.camera.activity.login.LoginActivity;
import com.camera.activity.login.RegisterActivity;
import com.camera.activity.login.ResetPassActivity;
import com.camera.activity.mine.ChangePassActivity;
import com.camera.activity.mine.SafetyCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: register, forgot password, account security (Mine tab -> safety centre). */
public class AccountJobsTest extends AppTest {

    // ---------------------------------------------------------------- register

    @Test
    public void registerByMailThenLogIn() {
        // Returns the register screen once the privacy-policy screen it starts first has been
        // taken, so the form is ready for input.
        RegisterActivity reg = openRegister();
        type(reg, R.id.edUserName, "ann@example.com");
        click(reg, R.id.btn_send_code);
        // The code exists on the server only once the send-code toast has appeared, so lastCode is
        // read after this wait.
        waitUntil(() -> text(R.string.code_tips).equals(toast()));
        type(reg, R.id.edt_code, server.lastCode("ann@example.com"));
        type(reg, R.id.edPassword_01, "secret1");
        type(reg, R.id.edPassword_02, "secret1");
        ((CheckBox) reg.findViewById(R.id.privacy_ck)).setChecked(true);
        click(reg, R.id.btnRegister);
        // Success is detected by the register screen finishing, and the toast is checked
        // afterwards because it is the last one shown.
        waitUntil(reg::isFinishing);
        assertEquals(text(R.string.register_register_succeed), toast());

        // Logging in with the same name and password proves the account reached the server, not
        // just that the screen closed.
        logIn("ann@example.com", "secret1");
    }

    @Test
    public void registerRefusesATakenNameAndAWrongCode() {
        // Seeding the name first makes the availability check report it as already in use.
        server.addAccount("bob@example.com", "secret1");
        RegisterActivity reg = openRegister();
        type(reg, R.id.edUserName, "bob@example.com");
        // The name check runs when focus leaves the field, not while typing, so focus is moved to
        // another field.
        leaveNameField(reg);
        waitUntil(() -> text(R.string.register_name_already_use).equals(textOf(reg, R.id.tv_name_tip)));

        type(reg, R.id.edUserName, "cid@example.com");
        click(reg, R.id.btn_send_code);
        waitUntil(() -> text(R.string.code_tips).equals(toast()));
        // wrongCode always differs from the code just sent, so the rejection cannot come from a
        // lucky match.
        type(reg, R.id.edt_code, wrongCode("cid@example.com"));
        type(reg, R.id.edPassword_01, "secret1");
        type(reg, R.id.edPassword_02, "secret1");
        ((CheckBox) reg.findViewById(R.id.privacy_ck)).setChecked(true);
        click(reg, R.id.btnRegister);
        waitUntil(() -> text(R.string.mail_code_error).equals(toast()));
        // The form stays open after a rejected code, so the user can correct it.
        assertFalse(reg.isFinishing());
        // addAccount returns true, so the rejected attempt created no account under this name.
        assertTrue(server.addAccount("cid@example.com", "x")); // the name is still free
    }

    // ---------------------------------------------------------------- forgot password

    @Test
    public void forgotPasswordByMailCode() {
        server.addAccount("dan", "oldpass1");
        // The phone is left empty and no questions are set, so mail is the only way to verify.
        server.setContact("dan", "dan@example.com", "");
        ForgetPassActivity forget = forgotPassword("dan");
        // With only a mail contact the look-up opens the mail-code screen directly, and that
        // screen is prefilled with the stored address.
        AuthCodeEmailActivity byMail = next(forget, AuthCodeEmailActivity.class);
        assertEquals("dan@example.com", textOf(byMail, R.id.edt_mail_input_email));
        click(byMail, R.id.btn_send_code);
        waitUntil(() -> text(R.string.code_tips).equals(toast()));
        type(byMail, R.id.edt_code, server.lastCode("dan@example.com"));
        click(byMail, R.id.btnNext);
        // setNewPassword waits for the reset screen, sets the password there and checks that both
        // the reset and the verifying screens close.
        setNewPassword(byMail, "newpass1");

        // The old password must now fail, which shows the reset was stored on the server.
        LoginActivity login = logIn(openLogin(), "dan", "oldpass1");
        waitUntil(() -> text(R.string.login_psd_error).equals(toast()));
        type(login, R.id.edPassword, "newpass1");
        click(login, R.id.btnLogin);
        home(login);
    }

    @Test
    public void forgotPasswordBySecurityQuestions() {
        server.addAccount("eve", "oldpass1");
        server.setContact("eve", "eve@example.com", "");
        // Question ids and answers come in pairs. The first pair, id "3" answered "Rex", is the
        // one the recovery screen asks, as the psd_question_1_3 check below shows.
        server.setQuestions("eve", "3", "Rex", "8", "Paris");
        ForgetPassActivity forget = forgotPassword("eve");
        // With questions as well as mail, the look-up shows the chooser of ways to verify instead
        // of opening a screen.
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ll_mode).getVisibility());
        click(forget, R.id.rlQuestion);
        AuthCodeActivity questions = next(forget, AuthCodeActivity.class);
        assertEquals(text(R.string.psd_question_1_3), textOf(questions, R.id.tvQuestion));
        type(questions, R.id.edUserName, "Rex");
        click(questions, R.id.btnResetPass);
        setNewPassword(questions, "newpass1");

        logIn("eve", "newpass1");
    }

    @Test
    public void forgotPasswordByPhoneCode() {
        server.addAccount("fay", "oldpass1");
        // Only a phone is stored, yet the same AuthCodeEmailActivity screen handles it, and the
        // code is read back by the phone number.
        server.setContact("fay", "", "0015551234567");
        ForgetPassActivity forget = forgotPassword("fay");
        AuthCodeEmailActivity byPhone = next(forget, AuthCodeEmailActivity.class);
        click(byPhone, R.id.btn_send_code);
        waitUntil(() -> text(R.string.code_tips).equals(toast()));
        type(byPhone, R.id.edt_code, server.lastCode("0015551234567"));
        click(byPhone, R.id.btnNext);
        setNewPassword(byPhone, "newpass1");

        logIn("fay", "newpass1");
    }

    // ---------------------------------------------------------------- account security

    @Test
    public void securityQuestionsAreSetInTheSafetyCenter() {
        // Creates the account, logs in and opens the safety centre in one call.
        SafetyCenterActivity safety = safetyCenter("gil", "secret1");
        click(safety, R.id.rlQuestion);
        // The question form works inside the safety centre itself, so no new activity is taken
        // here.
        answerQuestions(safety);
        waitUntil(() -> text(R.string.set_succeed).equals(toast()));
        // The centre's change-password row being found shows the view went back to the list after
        // submitting.
        assertTrue(safety.findViewById(R.id.rlChangePass) != null); // back on the centre's list

        // Changing them first asks for the answers just set.
        click(safety, R.id.rlQuestion);
        ((CheckBox) safety.findViewById(R.id.cb_reset)).setChecked(true);
        answerQuestions(safety);
        waitUntil(() -> text(R.string.psd_question_new_tip).equals(textOf(safety, R.id.tip_tv)));
    }

    @Test
    public void secureMailIsSetWithACode() {
        // newAccount returns the uid, so creating the account and logging in chain in one
        // expression.
        HomeActivity home = logIn(newAccount("hal", "secret1"), "secret1");
        SafetyCenterActivity safety = safetyCenter(home);
        click(safety, R.id.rlEmail);
        AuthCodeEmailActivity mail = next(safety, AuthCodeEmailActivity.class);
        type(mail, R.id.edt_mail_input_email, "hal@example.com");
        click(mail, R.id.btn_send_code);
        waitUntil(() -> text(R.string.code_tips).equals(toast()));
        type(mail, R.id.edt_code, server.lastCode("hal@example.com"));
        click(mail, R.id.btnNext);
        // The mail screen closes on success, and the set_succeed toast is checked after that.
        waitUntil(mail::isFinishing);
        assertEquals(text(R.string.set_succeed), toast());

        // The old centre is closed and a new one opened, so the shown mail comes from a fresh load
        // rather than from the typed field.
        safety.finish();
        assertEquals("hal@example.com", textOf(safetyCenter(home), R.id.tv_mail));
    }

    @Test
    public void passwordChangeLogsOutAndTheNewPasswordLogsIn() {
        HomeActivity home = logIn(newAccount("ida", "secret1"), "secret1");
        SafetyCenterActivity safety = safetyCenter(home);
        click(safety, R.id.rlChangePass);
        ChangePassActivity change = next(safety, ChangePassActivity.class);
        type(change, R.id.edPassword_old, "secret1");
        type(change, R.id.edPassword_new_01, "secret2");
        type(change, R.id.edPassword_new_02, "secret2");
        click(change, R.id.btn_initPassword);
        waitUntil(change::isFinishing);
        // Results are passed child first, then centre to home. Home reacts by starting the login
        // screen and finishing, which the next lines check.
        returnResult(change, safety);
        returnResult(safety, home);

        LoginActivity login = next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        home(logIn(login, "ida", "secret2"));
    }

    @Test
    public void disabledAccountIsLoggedOutAndCannotLogInAgain() {
        HomeActivity home = logIn(newAccount("jon", "secret1"), "secret1");
        SafetyCenterActivity safety = safetyCenter(home);
        click(safety, R.id.rlDisableAccounts);
        // The disable action asks for the password in a dialog, which is the most recent dialog at
        // this point.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.name_edt)).setText("secret1");
        click(ask.findViewById(R.id.ok_btn));
        waitUntil(safety::isFinishing);
        returnResult(safety, home);

        logIn(next(home, LoginActivity.class), "jon", "secret1");
        // login_no_user after disabling shows the server no longer accepts the account.
        waitUntil(() -> text(R.string.login_no_user).equals(toast()));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void sendCodeWaitsAMinuteOnceTheServerSentACode() {
        RegisterActivity reg = openRegister();
        type(reg, R.id.edUserName, "lea@example.com");
        click(reg, R.id.btn_send_code);
        waitUntil(() -> text(R.string.code_tips).equals(toast()));
        // The send button is disabled while the countdown runs after a code was sent.
        assertFalse(reg.findViewById(R.id.btn_send_code).isEnabled());
        // Moving the clock on exactly 60000 ms re-enables the button and restores its label, so
        // the wait is no longer than a minute.
        idleFor(60000);
        assertTrue(reg.findViewById(R.id.btn_send_code).isEnabled());
        assertEquals(text(R.string.mail_send_code), textOf(reg, R.id.btn_send_code));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownAccountAWrongCodeAndAWrongAnswer() {
        server.addAccount("kim", "oldpass1");
        server.setContact("kim", "kim@example.com", "");
        server.setQuestions("kim", "1", "Rex", "7", "Paris");
        // An unknown name gives a toast and leaves the forgot screen open, so the same screen can
        // look up another name.
        ForgetPassActivity forget = forgotPassword("nobody");
        assertEquals(text(R.string.forgot_pass_name_none), toast());
        lookUp(forget, "kim");
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ll_mode).getVisibility());

        // Picks mail from the chooser that the look-up for "kim" showed.
        click(forget, R.id.rlEmail);
        AuthCodeEmailActivity byMail = next(forget, AuthCodeEmailActivity.class);
        click(byMail, R.id.btn_send_code);
        waitUntil(() -> text(R.string.code_tips).equals(toast()));
        type(byMail, R.id.edt_code, wrongCode("kim@example.com"));
        click(byMail, R.id.btnNext);
        waitUntil(() -> text(R.string.mail_code_error).equals(toast()));
        // A wrong code starts no reset screen.
        assertNull(shadowOf(byMail).getNextStartedActivity());

        // The forgot screen is still open beneath, so the question route can be tried from it too.
        click(forget, R.id.rlQuestion);
        AuthCodeActivity questions = next(forget, AuthCodeActivity.class);
        // "Paris" answers the second question, but the screen asks question "1", so this answer
        // must be refused.
        type(questions, R.id.edUserName, "Paris"); // the answer to the other question
        click(questions, R.id.btnResetPass);
        waitUntil(() -> text(R.string.psd_question_answer_error).equals(toast()));
        assertNull(shadowOf(questions).getNextStartedActivity());
    }

    @Test
    public void accountSecurityRefusesAWrongPassword() {
        SafetyCenterActivity safety = safetyCenter("kay", "secret1");
        click(safety, R.id.rlChangePass);
        ChangePassActivity change = next(safety, ChangePassActivity.class);
        type(change, R.id.edPassword_old, "wrong11");
        type(change, R.id.edPassword_new_01, "secret2");
        type(change, R.id.edPassword_new_02, "secret2");
        click(change, R.id.btn_initPassword);
        waitUntil(() -> text(R.string.login_psd_error).equals(toast()));
        assertFalse(change.isFinishing());

        // Counting toasts first lets the wait see a new toast even though its text matches the
        // earlier login_psd_error toast.
        int toasts = ShadowToast.shownToastCount();
        click(safety, R.id.rlDisableAccounts);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.name_edt)).setText("wrong11");
        click(ask.findViewById(R.id.ok_btn));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(text(R.string.login_psd_error), toast());
        assertFalse(safety.isFinishing());
        // addAccount returns false, so the wrong password left the account in place.
        assertFalse(server.addAccount("kay", "x")); // the account is still there
    }

    // ---------------------------------------------------------------- helpers

    private RegisterActivity openRegister() {
        MainActivity main = startScreen();
        click(main, R.id.btnRegister);
        RegisterActivity reg = next(main, RegisterActivity.class);
        // The register screen starts the privacy policy first. That screen is taken here so
        // callers get the register screen itself.
        next(reg, WebView2Activity.class); // the privacy policy shown first
        return reg;
    }

    /** The name is checked when the field loses focus (to another field). */
    private static void leaveNameField(Activity reg) {
        reg.findViewById(R.id.edUserName).requestFocus();
        // Focusing the name field and then the code field makes the name field lose focus, which
        // fires its check.
        reg.findViewById(R.id.edt_code).requestFocus();
    }

    private String newAccount(String uid, String password) {
        server.addAccount(uid, password);
        // The uid is returned so callers can pass it straight to logIn.
        return uid;
    }

    /** Login screen -> "forgot password" -> the account looked up. */
    private ForgetPassActivity forgotPassword(String uid) {
        LoginActivity login = openLogin();
        click(login, R.id.tvForgotPsd);
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        lookUp(forget, uid);
        return forget;
    }

    /** Waits for the reply: a toast, the next screen or the choice of ways to verify. */
    private void lookUp(ForgetPassActivity forget, String uid) {
        // Count before the click, so only toasts caused by this look-up end the wait.
        int toasts = ShadowToast.shownToastCount();
        type(forget, R.id.edUserName, uid);
        click(forget, R.id.btnResetPass);
        // Three outcomes end the wait: a started screen when only one way to verify exists, a new
        // toast such as for an unknown name, or the uid row hidden when the chooser appears.
        waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts
                || forget.findViewById(R.id.rl_uid).getVisibility() == View.GONE);
    }

    /** The verified account sets its new password; the reset screens close. */
    private void setNewPassword(Activity verifier, String password) {
        // The reset screen starts only after the verification reply, so the helper waits before
        // taking it.
        waitUntil(() -> shadowOf(verifier).peekNextStartedActivity() != null);
        ResetPassActivity reset = next(verifier, ResetPassActivity.class);
        type(reset, R.id.edPassword, password);
        type(reset, R.id.edPassword_02, password);
        click(reset, R.id.btnRegister);
        waitUntil(() -> text(R.string.set_succeed).equals(toast()));
        // The clock moves on 2000 ms before the checks, so a close that is run later than the
        // toast has happened.
        idleFor(2000);
        assertTrue(reset.isFinishing());
        // The reset screen returns RESULT_OK, and after that result reaches the verifier, the
        // verifier finishes as well.
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        returnResult(reset, verifier);
        assertTrue(verifier.isFinishing());
    }

    private SafetyCenterActivity safetyCenter(String uid, String password) {
        return safetyCenter(logIn(newAccount(uid, password), password));
    }

    /** Mine tab -> "account security". */
    private SafetyCenterActivity safetyCenter(HomeActivity home) {
        // The tab layout must be inflated before rb_05, the Mine tab, and its rlSafety row can be
        // clicked.
        waitUntil(() -> home.findViewById(R.id.rlSafety) != null);
        click(home, R.id.rb_05);
        click(home, R.id.rlSafety);
        return next(home, SafetyCenterActivity.class);
    }

    /** Picks a row of the list dialog shown last. */
    /** The third and second questions of the lists, answered "Rex" and "Paris", submitted. */
    private static void answerQuestions(SafetyCenterActivity safety) {
        // Positions are zero-based: 2 is the third row of the first list and 1 the second row of
        // the second.
        click(safety, R.id.question_1_LL);
        pick(2);
        click(safety, R.id.question_2_LL);
        pick(1);
        type(safety, R.id.answer_1_edt, "Rex");
        type(safety, R.id.answer_2_edt, "Paris");
        click(safety, R.id.btnQuestSubmit);
    }

    private static void pick(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listViewResult);
        // No child view is passed. The position doubles as the item id.
        list.performItemClick(null, position, position);
    }

    /** The host's part when a screen started for a result finishes: the result goes back. */
    private static void returnResult(Activity child, Activity parent) {
        // The child's own starting intent is given as the request, so Robolectric can match it to
        // the parent's startActivityForResult call.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    private String wrongCode(String address) {
        // If the sent code is "000000" this gives "111111", and otherwise "000000", so the result
        // never equals the sent code.
        return server.lastCode(address).equals("000000") ? "111111" : "000000";
    }

    private String text(int id) {
        // Resolves the id against the app's resources, so assertions follow the app's own wording.
        return app.getString(id);
    }
}
