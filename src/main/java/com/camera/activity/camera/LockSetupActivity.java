/*
 * Works as a small state machine over four layouts. layoutId records which layout show() last set,
 * and onPatternDetected and onBackPressed branch on it. The entry screen is showNone or
 * showManage, chosen by hasPassword(). From there the user goes to showDraw for a new pattern or
 * to showVerify for the current one, where verifyPurpose decides what a passed check leads to.
 * Server calls go through ITHKDeviceSetManager and return to requestSuccess or requestFail by
 * request type; saveLock writes each accepted change into both deviceInfoBean and the shared
 * device list.
 */
package com.camera.activity.camera;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.MD5Util;
import com.solrinor.utils.SHA1Util;
import com.solrinor.widgets.LockPatternView;

import java.util.List;
import java.util.Map;

/**
 * 手势锁设置: sets, changes, switches and clears a camera's gesture lock. The pattern is stored as
 * HMAC-SHA1 of its string form, the value the live view checks before playing. Changing or
 * switching the lock off first asks for the current pattern; after 5 wrong tries (counted with
 * the live view) the account password clears the lock instead.
 */
public class LockSetupActivity extends BaseActivity implements ITHKRequestListener, LockPatternView.OnPatternListener {
    private final String TAG = "LockSetupActivity";
    /**
     * In the drawing step, a pattern of fewer than four cells is refused before it can count as
     * the first drawing.
     */
    private static final int MIN_CELLS = 4;
    // What a verified pattern or password goes on to do.
    private static final int VERIFY_CHANGE = 1;
    private static final int VERIFY_OFF = 2;
    /**
     * VERIFY_CLEAR goes straight to the password form. onVerified has no branch for it, because a
     * clear is sent from the btn_login handler.
     */
    private static final int VERIFY_CLEAR = 3;

    private ITHKDeviceSetManager ithkDeviceSetManager;
    private DeviceInfoBean deviceInfoBean;
    private String sid;

    /**
     * Set only in show(). It is compared with layout ids to route pattern events and back presses.
     */
    private int layoutId;
    /**
     * Set by showVerify and read by onVerified after a correct pattern.
     */
    private int verifyPurpose;
    private LockPatternView lockPatternView;
    private TextView tvLockTip;
    // Drawing a new pattern: the first drawing, and the confirmed one.
    private String firstPattern;
    private String newPattern;
    private Button right_btn;
    private CheckBox cb_lock;
    private EditText edtUserPass;
    // Status sent with the last setLock call.
    private String pendingLock;

    @Override
    protected void getBundleExtras(Bundle extras) {
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        // sid keys every server request, the shared retry count and the lookup in the cached
        // device list.
        sid = deviceInfoBean.getSid();
    }

    @Override
    protected int getContentViewLayoutID() {
        // This matches the layout that initViewsAndEvents shows again through showManage or
        // showNone, which also sets layoutId and the listeners.
        return hasPassword() ? R.layout.activity_lock_setup_03 : R.layout.activity_lock_setup_01;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);
        if (hasPassword()) {
            showManage();
        } else {
            showNone();
        }
    }

    /**
     * A pattern is stored unless the lock was cleared ("-1").
     */
    private boolean hasPassword() {
        // Both conditions must hold. For example, lock "0" with a stored hash is a pattern that
        // exists but is switched off, so this returns true.
        return !TextUtils.isEmpty(deviceInfoBean.getLockPsd()) && !"-1".equals(deviceInfoBean.getLock());
    }

    private void show(int layout) {
        layoutId = layout;
        // Each call replaces the whole view tree, so every screen method looks up its views and
        // attaches its listeners again after calling this.
        setContentView(layout);
        setTitleString(R.string.lock_gesture);
    }

    /** No pattern yet: one button to make one. */
    private void showNone() {
        show(R.layout.activity_lock_setup_01);
        findViewById(R.id.btnCPSW).setOnClickListener(this);
    }

    /** Lock on/off, change the pattern, or clear it with the account password. */
    private void showManage() {
        show(R.layout.activity_lock_setup_03);
        cb_lock = (CheckBox) findViewById(R.id.cb_lock);
        // The box is checked before the listener is attached, so showing the screen does not
        // itself send a request. Only lock "1" shows it ticked.
        cb_lock.setChecked("1".equals(deviceInfoBean.getLock()));
        cb_lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on needs no check. Switching off first asks for the current pattern,
                // and "0" is sent only from onVerified.
                if (isChecked) {
                    setLock("1");
                } else {
                    showVerify(VERIFY_OFF);
                }
            }
        });
        findViewById(R.id.rlResetLock).setOnClickListener(this);
        TextView tv_account = (TextView) findViewById(R.id.tv_account);
        tv_account.setText(getString(R.string.lock_clear_by_account, UserInfoBean.getInstance().getUserID()));
        tv_account.setOnClickListener(this);
    }

    /** Draw a new pattern twice. */
    private void showDraw() {
        show(R.layout.activity_lock_setup_02);
        tvLockTip = (TextView) findViewById(R.id.tvLockTip);
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        lockPatternView.setOnPatternListener(this);
        findViewById(R.id.left_btn).setOnClickListener(this);
        right_btn = (Button) findViewById(R.id.right_btn);
        right_btn.setOnClickListener(this);
        restartDraw();
    }

    private void restartDraw() {
        // Both drawings are reset, so saving needs two fresh matching drawings and the save button
        // stays disabled until then.
        firstPattern = null;
        newPattern = null;
        right_btn.setEnabled(false);
        setTip(R.string.lock_draw_new, false);
    }

    /** Prove the current pattern, or the account password once the tries are used up. */
    private void showVerify(int purpose) {
        verifyPurpose = purpose;
        show(R.layout.activity_lock_setup);
        tvLockTip = (TextView) findViewById(R.id.tvLockTip);
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        lockPatternView.setOnPatternListener(this);
        EditText edtUserName = (EditText) findViewById(R.id.userLogin_name_edit);
        edtUserName.setText(UserInfoBean.getInstance().getUserID());
        edtUserName.setEnabled(false);
        edtUserPass = (EditText) findViewById(R.id.userLogin_password_edit);
        findViewById(R.id.btn_login).setOnClickListener(this);
        // With no tries left (0 or below), even a change or a switch-off goes straight to the
        // password form.
        if (purpose == VERIFY_CLEAR || errorCount() <= 0) {
            showPasswordInput(purpose == VERIFY_CLEAR ? R.string.lock_clear_tip : R.string.lock_error_limit);
        } else {
            setTip(R.string.lock_draw_current, false);
        }
    }

    private void showPasswordInput(int tip) {
        lockPatternView.setVisibility(View.GONE);
        findViewById(R.id.login_div).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_login).setVisibility(View.VISIBLE);
        setTip(tip, false);
    }

    private void setTip(int resId, boolean error) {
        tvLockTip.setText(resId);
        tvLockTip.setTextColor(error ? Color.RED : Color.BLACK);
    }

    private void shakeTip() {
        tvLockTip.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_x));
    }

    /** Tries left, shared with the live view's lock screen. */
    private int errorCount() {
        Integer count = lockErrorCountMap().get(sid);
        // A camera with no entry yet counts as having all 5 tries.
        return count == null ? 5 : count;
    }

    private Map<String, Integer> lockErrorCountMap() {
        return UserInfoBean.getInstance().getLockErrorCountMap();
    }

    private static String hash(String pattern) {
        // The same pattern string always gives the same hex digest, so equality with getLockPsd()
        // is the whole check.
        return SHA1Util.hex_hmac_sha1("YOUR_LOCK_HMAC_KEY", pattern);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btnCPSW) {
            showDraw();
        } else if (id == R.id.rlResetLock) {
            showVerify(VERIFY_CHANGE);
        } else if (id == R.id.tv_account) {
            showVerify(VERIFY_CLEAR);
        } else if (id == R.id.left_btn) {
            restartDraw();
        } else if (id == R.id.right_btn) {
            // Save does nothing until a second drawing has matched the first.
            if (newPattern != null) {
                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                ithkDeviceSetManager.setLockPsd(sid, hash(newPattern));
            }
        } else if (id == R.id.btn_login) {
            String inputPsd = edtUserPass.getText().toString();
            if (inputPsd.equals("")) {
                return;
            }
            // The typed password is compared locally with the stored MD5 of the account password.
            // clearLock is sent only on a match.
            if (MD5Util.md5(inputPsd).equals(UserInfoBean.getInstance().getUserPass())) {
                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                ithkDeviceSetManager.clearLock(sid);
            } else {
                setTip(R.string.login_psd_error, true);
                shakeTip();
            }
        }
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        String drawn = LockPatternView.patternToString(pattern);
        if (layoutId == R.layout.activity_lock_setup_02) {
            // A short pattern leaves firstPattern untouched, so the user just redraws the same
            // step.
            if (pattern.size() < MIN_CELLS) {
                lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                setTip(R.string.lock_draw_short, true);
            } else if (firstPattern == null) {
                firstPattern = drawn;
                setTip(R.string.lock_draw_again, false);
            } else if (firstPattern.equals(drawn)) {
                newPattern = drawn;
                right_btn.setEnabled(true);
                setTip(R.string.lock_draw_done, false);
            } else {
                lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                setTip(R.string.lock_draw_mismatch, true);
                shakeTip();
            }
        } else if (layoutId == R.layout.activity_lock_setup) {
            // A correct pattern refills the shared count to 5, so the live view's lock screen
            // starts fresh too.
            if (hash(drawn).equals(deviceInfoBean.getLockPsd())) {
                lockErrorCountMap().put(sid, 5);
                onVerified();
            } else {
                lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // Each miss takes one from the shared count. Starting from 5, four misses show 4,
                // 3, 2 and 1 tries left, and the fifth miss switches to the password form.
                int count = errorCount() - 1;
                lockErrorCountMap().put(sid, count);
                if (count <= 0) {
                    showPasswordInput(R.string.lock_error_limit);
                } else {
                    tvLockTip.setText(String.format(getString(R.string.lock_try_again_count), count));
                    tvLockTip.setTextColor(Color.RED);
                }
                shakeTip();
            }
        }
    }

    private void onVerified() {
        if (verifyPurpose == VERIFY_CHANGE) {
            showDraw();
        } else if (verifyPurpose == VERIFY_OFF) {
            // Only change and switch-off have a pattern step here; a clear ends through the
            // password button.
            setLock("0");
        }
    }

    private void setLock(String status) {
        // Kept so requestSuccess knows which status the server accepted.
        pendingLock = status;
        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
        ithkDeviceSetManager.setLock(sid, status);
    }

    /** Keeps the cached device list in step, as the live view reads the lock from it. */
    private void saveLock(String lock, String lockPsd) {
        // Updates this screen's copy and every cached entry with the same sid.
        deviceInfoBean.setLock(lock);
        deviceInfoBean.setLockPsd(lockPsd);
        List<DeviceInfoBean> list = UserInfoBean.getInstance().getDeviceInfoBeanList();
        if (list != null) {
            for (DeviceInfoBean bean : list) {
                if (sid.equals(bean.getSid())) {
                    bean.setLock(lock);
                    bean.setLockPsd(lockPsd);
                }
            }
        }
    }

    @Override
    public void requestSuccess(String status, String json, int requestType, Object obj) {
        CustomProgress.closeprogress();
        boolean ok = "OK".equals(status);
        if (requestType == RequestType.SET_LOCK_PSD.code) {
            if (!ok) {
                Toast.makeText(mContext, R.string.request_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // This must be read before saveLock stores the new hash, which would make
            // hasPassword() true.
            boolean isNew = !hasPassword();
            // A first pattern is saved with lock "0" and then switched on by a second request. A
            // changed pattern keeps the current on/off value.
            saveLock(isNew ? "0" : deviceInfoBean.getLock(), hash(newPattern));
            if (isNew) {
                // A new pattern also turns the lock on.
                setLock("1");
            } else {
                Toast.makeText(mContext, R.string.set_succeed, Toast.LENGTH_SHORT).show();
                showManage();
            }
        } else if (requestType == RequestType.SET_LOCK.code) {
            if (ok) {
                // Only the status changes; the stored hash stays as it was.
                saveLock(pendingLock, deviceInfoBean.getLockPsd());
                Toast.makeText(mContext, "1".equals(pendingLock) ? R.string.camera_lock_open : R.string.camera_lock_not_open,
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, R.string.request_error, Toast.LENGTH_SHORT).show();
            }
            // The overview is rebuilt on failure too, so the check box falls back to the cached
            // lock value after a refused request.
            showManage();
        } else if (requestType == RequestType.CLEAN_LOCK.code) {
            if (ok) {
                lockErrorCountMap().put(sid, 5);
                // A lock of "-1" with an empty hash is what hasPassword() reads as having no
                // pattern.
                saveLock("-1", "");
                Toast.makeText(mContext, R.string.lock_cleared, Toast.LENGTH_SHORT).show();
                showNone();
            } else {
                Toast.makeText(mContext, R.string.lock_clear_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void requestFail(int errorCode, String msg, int requestType) {
        CustomProgress.closeprogress();
        Toast.makeText(mContext, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
        // Only a SET_LOCK failure redraws the overview, which resets the check box. Other failures
        // leave the current step on screen.
        if (requestType == RequestType.SET_LOCK.code) {
            showManage();
        }
    }

    /**
     * Sub-steps go back to the lock overview; from there the updated camera goes back to the
     * settings screen.
     */
    @Override
    public void onBackPressed() {
        if (layoutId == R.layout.activity_lock_setup || layoutId == R.layout.activity_lock_setup_02) {
            if (hasPassword()) {
                showManage();
            } else {
                showNone();
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        // The updated bean goes back in this screen's own intent, so the caller gets any lock
        // change.
        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }
}
