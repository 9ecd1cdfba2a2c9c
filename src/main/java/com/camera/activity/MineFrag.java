/*
 * Drives the account page: it binds rows for safety center, album, about and help, a logout button
 * and the cb_wechat checkbox, and sends each click to an activity or a dialog. On API levels below
 * 33, album and help first pass a WRITE_EXTERNAL_STORAGE gate built on XXPermissions: an
 * explanation dialog, then a request, then a settings shortcut after permanent denial. Logout
 * rewrites the stored account list with the current user first, sends commitApn with "out" and
 * returns to LoginActivity. Both managers report here, so requestSuccess and requestFail branch on
 * requestCode. relationWXStatus and type carry the wx relation state from the handler to the
 * response.
 */
package com.camera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.BaseApplication;
import com.camera.activity.login.LoginActivity;
import com.camera.activity.mine.AboutActivity;
import com.camera.activity.mine.AlbumActivity;
import com.camera.activity.mine.HelpActivity;
import com.camera.activity.mine.SafetyCenterActivity;
import com.camera.base.BaseFragment;
import com.camera.bean.UserAccountInfoBean;
import com.camera.lib.eventbus.EventCenter;
import com.camera.log.Log;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.DebugUtil;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKBusinessManager;
import com.solrinor.business.ITHKDeviceManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.Dec_Enc;
import com.solrinor.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MineFrag extends BaseFragment implements View.OnClickListener, ITHKRequestListener {
    private final String TAG = MineFrag.class.getSimpleName();
    View v_line_album;
    /**
     * Read from the UserInfoBean singleton once, when the fragment object is constructed, so later
     * changes to that singleton are not seen through uid, mac or token.
     */
    private String uid = UserInfoBean.getInstance().getUserID();
    private String mac = UserInfoBean.getInstance().getMacAddress();
    private String token = UserInfoBean.getInstance().getToken();
    /**
     * Holds "1" for linked and "0" for not linked. It is seeded from UserInfoBean in
     * initViewsAndEvents and written back to it only after an "OK" wx relation response.
     */
    private String relationWXStatus;
    private ITHKBusinessManager ithkBusinessManager;
    private ITHKDeviceManager ithkDeviceManager;
    /**
     * Set to "add" or "del" by the handler just before wxRelUser. requestSuccess reads it to pick
     * the new status, so it must stay unchanged until that response arrives.
     */
    private String type;
    private String unionid;
    /**
     * Created with no Looper argument, so it runs on the thread that constructs the fragment.
     * Message code 5 toggles the relation: status "0" sends "add", any other value sends "del",
     * passing unionid as it stands at that moment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    if (relationWXStatus.equals("0"))//关联的状态为未关联
                    {
                        type = "add";
                    } else {
                        type = "del";
                    }
                    ithkBusinessManager.wxRelUser(unionid, type);
                    break;
            }

        }
    };

    TextView tv_title;
    Button btn_exit;
    /**
     * Names already accepted by getUserInfo. A record whose name is already here is skipped, so
     * the first record for a name wins. Being a field, the list also keeps names from earlier
     * parses.
     */
    private ArrayList<String> usernames = new ArrayList<>();
    private List<UserAccountInfoBean> userInfos = new ArrayList<>();
    private final String PREF_USERINFO = "userName_userpass";
    /**
     * Set by getUserInfo when the stored value carries the prefix. It then selects "#" as the
     * field separator and turns on decoding of name and password.
     */
    private boolean isNew = false;
    /**
     * Codec shared by getUserInfo (Decode) and saveUserInfo (Encode), both using its own key
     * field, so stored names round-trip through the same key.
     */
    private Dec_Enc des_dnc = new Dec_Enc();
    CheckBox cb_wechat;
    TextView tv_userId;
    View rlAbout;
    View rlSafety;
    View rlAlbum;
    View rlLink;
    View rlHelp;
    View helpRedView;

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_mine;
    }

    @Override
    protected int getLayout() {
        return R.layout.frag_mine;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * The visibility hooks do nothing, so the user id, checkbox and help row keep the state set in
     * initViewsAndEvents.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        // Views are looked up through the host activity, not the fragment root, so these ids
        // resolve against the whole activity view tree.
        cb_wechat = (CheckBox) getActivity().findViewById(R.id.cb_wechat);
        rlSafety = getActivity().findViewById(R.id.rlSafety);
        rlAlbum = getActivity().findViewById(R.id.rlAlbum);
        rlAbout = getActivity().findViewById(R.id.rlAbout);
        btn_exit = (Button) getActivity().findViewById(R.id.btn_exit);
        tv_userId = (TextView) getActivity().findViewById(R.id.tv_userId);
        rlLink = getActivity().findViewById(R.id.rlLink);
        v_line_album = getActivity().findViewById(R.id.v_line_album);
        tv_title = (TextView) getActivity().findViewById(R.id.tv_title);
        rlHelp = getActivity().findViewById(R.id.rlHelp);
        helpRedView = getActivity().findViewById(R.id.redView);
        // Both managers report to this fragment, so one requestSuccess and one requestFail handle
        // the wx relation and commitApn replies, told apart by requestCode.
        ithkBusinessManager = new ITHKBusinessManager(mContext);
        ithkDeviceManager = new ITHKDeviceManager(mContext);
        ithkBusinessManager.setIthkRequestListener(this);
        ithkDeviceManager.setIthkRequestListener(this);
        DebugUtil.setTextViewColor(mContext, tv_title);
        relationWXStatus = UserInfoBean.getInstance().getRelWeixin();
        tv_userId.setText(BaseApplication.getInstance().getUserId_2());
        rlSafety.setOnClickListener(this);
        rlAlbum.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        cb_wechat.setOnClickListener(this);
        rlHelp.setOnClickListener(this);
        // Only "1" checks the box; "0" or any other value leaves it unchecked.
        if (relationWXStatus.equals("1")) {
            cb_wechat.setChecked(true);
        } else {
            cb_wechat.setChecked(false);
        }
        // The help row shows only when one of the four channel constants equals "x10-linked".
        // onClick repeats the same test to choose the web help page over HelpActivity.
        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
            rlHelp.setVisibility(View.VISIBLE);
        } else {
            rlHelp.setVisibility(View.GONE);
        }
        // rlLink is always hidden and gets no click listener.
        rlLink.setVisibility(View.GONE);
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // Code 4 shows the help red dot and code 5 hides it; other codes are ignored.
        switch (eventCenter.getEventCode()) {
            case 4:
                helpRedView.setVisibility(View.VISIBLE);
                break;
            case 5:
                helpRedView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens AlbumActivity at once when storage write access is already held. Otherwise an
     * explanation dialog appears, and its OK button requests the permission; only a full grant
     * opens the album. A plain denial does nothing, while a permanent one offers the system
     * permission page.
     */
    private void goAlbum() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (XXPermissions.isGranted(mContext, perms)) {
            readyGo(AlbumActivity.class);
        } else {
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.album_perssion),
                    getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {
                        }

                        @Override
                        public void rightOnclick() {

                            XXPermissions.with(mContext)
                                    .permission(perms)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // Proceeds only when every requested permission was
                                            // granted.
                                            if (!all) {
                                                return;
                                            }
                                            readyGo(AlbumActivity.class);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // never marks a permanent denial, where a new request
                                            // shows no system prompt, so the user is pointed to
                                            // the settings page instead. A plain denial leaves the
                                            // user on this page.
                                            if (never) {
                                                MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.album_perssion_tip),
                                                        getString(R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                                            @Override
                                                            public void leftOnclick() {

                                                            }

                                                            @Override
                                                            public void rightOnclick() {
                                                                // Opens the system permission page for this app.
                                                                // Nothing resumes the album afterwards, so the user
                                                                // taps the row again after granting.
                                                                XXPermissions.startPermissionActivity(mContext, permissions);
                                                            }

                                                            @Override
                                                            public void dismiss() {

                                                            }
                                                        });
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        }
    }

    /**
     * Same gate as goAlbum but with the help texts; success leads to goToWeb instead of
     * AlbumActivity.
     */
    private void goHelp() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (XXPermissions.isGranted(mContext, perms)) {
            goToWeb();
        } else {
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.help_perssion),
                    getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {
                        }

                        @Override
                        public void rightOnclick() {

                            XXPermissions.with(mContext)
                                    .permission(perms)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (!all) {
                                                return;
                                            }
                                            goToWeb();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            if (never) {
                                                MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.help_perssion_tip),
                                                        getString(R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                                            @Override
                                                            public void leftOnclick() {

                                                            }

                                                            @Override
                                                            public void rightOnclick() {
                                                                XXPermissions.startPermissionActivity(mContext, permissions);
                                                            }

                                                            @Override
                                                            public void dismiss() {

                                                            }
                                                        });
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        }
    }

    /**
     * Each branch compares the clicked view by identity with a stored field. A click on cb_wechat
     * matches no branch here and only toggles the box.
     */
    @Override
    public void onClick(View v) {
        // 安全中心
        if (v == rlSafety) {
            Intent i = new Intent();
            i.setClass(mContext, SafetyCenterActivity.class);
            // Request code 0. onActivityResult ignores the code and acts only on the extras flags.
            startActivityForResult(i, 0);
        }
        // 照片/视频
        if (v == rlAlbum) {
            // API 33 and above skip the storage permission check and open the album directly.
            if (Build.VERSION.SDK_INT < 33) {
                goAlbum();
            } else {
                readyGo(AlbumActivity.class);
            }

        }
        // 关于
        if (v == rlAbout) {
            readyGo(AboutActivity.class);
        }

        // 退出登录
        if (v == btn_exit) {
            // The right-hand button confirms logout; the left one and dismissing do nothing.
            MyDialog.dialog2Btn(mContext, getString(R.string.mine_exit_accout), getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                @Override
                public void leftOnclick() {
                }

                @Override
                public void rightOnclick() {
                    // The stored list must be loaded first. saveUserInfo works on userInfos, and
                    // with the initial empty list it would write back only the current user,
                    // dropping every other saved account. logOut then sends commitApn before
                    // exitToMain leaves the page.
                    userInfos = getUserInfo();
                    saveUserInfo();
                    logOut();
                    exitToMain();
                }

                @Override
                public void dismiss() {

                }
            });
        }
        // 帮助中心
        if (v == rlHelp) {
            // Same channel test as initViewsAndEvents. Matching builds open the web help page,
            // gated by storage permission below API 33; all other builds open HelpActivity.
            if ("x10-linked".equals(ConfigInfo.CHANNEL_FHH) || "x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)
                    || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH) || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)) {
                if (Build.VERSION.SDK_INT < 33) {
                    goHelp();
                } else {
                    goToWeb();
                }
            } else {
                readyGo(HelpActivity.class);
            }

        }

    }


    /**
     * Reads the user id fresh from UserInfoBean and appends pcode, the device model and the OS
     * release as query values. WebViewActivity receives showBack, title and url through the
     * bundle.
     */
    private void goToWeb() {
        String url = "https://help.example/helps?uid=" + UserInfoBean.getInstance().getUserID() + "&pcode=" + ConfigInfo.pcode + "&phoneModel=" + Build.MODEL + "&osVersion=" + Build.VERSION.RELEASE + "&ispub=1";
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", true);
        bundle.putString("title", getString(R.string.view_help));
        bundle.putString("url", url);
        readyGo(WebViewActivity.class, bundle);
    }

    /**
     * 登出
     */
    private void logOut() {

        // The Cid is sent as the device token for the "out" commit.
        String deviceToken = UserInfoBean.getInstance().getCid();
        Log.i(TAG, "UMENG:device_token-->" + deviceToken);
        // The push type defaults to "fcm" and becomes "al" only when CHANNEL_UVRM2M equals
        // "x10-linked". Whether the reply succeeds or fails, it finishes the host activity through
        // the COMMIT_APN branches.
        String commitApn_type = "fcm";
        if ("x10-linked".equals(ConfigInfo.CHANNEL_UVRM2M)) {
            commitApn_type = "al";
        }
        ithkDeviceManager.commitApn(null, deviceToken, commitApn_type, "out");
    }

    /**
     * Moves the current user to the front of userInfos, keeping any password found for that name
     * and clearing its remember flag. Example: the list b, a, c, where current user a holds
     * password p, becomes a(p, false), b, c. If a is absent, a new entry with a null password is
     * put first.
     */
    private void checkUser() {
        String userId = BaseApplication.getInstance().getUserId_2();
        Log.i(TAG, "用户名--->" + userId);
        //先从list中删除，再保存到shared中
        int index = -1;
        String password = null;
        // Stops at the first match; getUserInfo already drops repeated names.
        for (int i = 0; i < userInfos.size(); i++) {
            //保存数据判断存不存在，如果存在则删除，不存在就添加
            if (userInfos.get(i).getName().equals(userId)) {
                index = i;
                password = userInfos.get(i).getPwd();
                break;
            }
        }
        if (index >= 0) {
            Log.i(TAG, "移除" + index);
            userInfos.remove(index);
        }
        //------------------保存用户名
        UserAccountInfoBean user = new UserAccountInfoBean();
        user.setName(userId);
        user.setPwd(password);
        Log.i(TAG, "----pass---" + (password != null));
        // Remember is reset to false on every logout, whatever the stored value was.
        user.setRemember(false);
        //默认将当前的用户放到第一位
        userInfos.add(0, user);
    }

    /**
     * Parses the stored account list. Records are split by ",", fields by "#" when the value
     * starts with "solrinor:" (name and password then decoded) or by "/" otherwise. Example:
     * "solrinor:a#b#true,c#d#false" gives two accounts.
     */
    private List<UserAccountInfoBean> getUserInfo() {
        String lashUserName = SpUtil.getShareData(PREF_USERINFO);
        // replace removes the prefix wherever it appears, not only at the start.
        if (lashUserName.startsWith("solrinor:")) {
            isNew = true;
            lashUserName = lashUserName.replace("solrinor:", "");
        }
        //解析字符串
        List<UserAccountInfoBean> currentUsers = new ArrayList<>();
        if (lashUserName != "" && lashUserName != null) {
            //如果字符串中包含了","说明有多个对象
            String grucolon = "/";
            if (isNew) {
                grucolon = "#";
            }

            // Each record must split into exactly three fields, and the first malformed one ends
            // parsing, returning the accounts read so far. Example: "a/b/true,c/d,e/f/false"
            // yields only a, since "c/d" has two fields. split also drops trailing empty fields,
            // so "a/b/" counts as two fields.
            if (lashUserName.contains(",")) {
                String[] lashs = lashUserName.split(",");
                for (int i = 0; i < lashs.length; i++) {
                    //在单个对象中判断
                    String[] lashDetail = lashs[i].split(grucolon);
                    if (lashDetail.length < 3) {
                        return currentUsers;
                    }
                    if (lashDetail.length > 3) {
                        return currentUsers;
                    }
                    UserAccountInfoBean temp = new UserAccountInfoBean();
                    // If decoding throws, the trace is printed and name and password stay unset on
                    // this bean, yet the record is still added.
                    if (isNew) {
                        try {
                            temp.name = des_dnc.Decode(lashDetail[0], des_dnc.key);
                            temp.pwd = des_dnc.Decode(lashDetail[1], des_dnc.key);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        temp.name = lashDetail[0];
                        temp.pwd = lashDetail[1];
                    }
                    // parseBoolean gives true only for "true" in any letter case; any other text
                    // means false.
                    temp.isRemember = Boolean.parseBoolean(lashDetail[2]);
                    //解决相同用户名对应不同密码
                    if (!usernames.contains(temp.name)) {
                        //用于判断user是否重复
                        usernames.add(temp.name);
                        currentUsers.add(temp);
                    }
                }
            } else if (lashUserName.contains(grucolon)) {//单个对象的情况
                UserAccountInfoBean temp = new UserAccountInfoBean();
                String[] lashDetail = lashUserName.split(grucolon);
                if (lashDetail.length < 3) {
                    return currentUsers;
                }
                if (lashDetail.length > 3) {
                    return currentUsers;
                }
                if (isNew) {
                    try {
                        temp.name = des_dnc.Decode(lashDetail[0], des_dnc.key);
                        temp.pwd = des_dnc.Decode(lashDetail[1], des_dnc.key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    temp.name = lashDetail[0];
                    temp.pwd = lashDetail[1];
                }
                temp.isRemember = Boolean.parseBoolean(lashDetail[2]);
                //解决相同用户名对应不同密码
                if (!usernames.contains(temp.name)) {
                    //用于判断user是否重复
                    usernames.add(temp.name);
                    currentUsers.add(temp);
                }
            }
        }
        return currentUsers;
    }

    /**
     * Always writes the "solrinor:" form: encoded name, "#", encoded password, "#", the remember
     * flag, with records joined by ",". Example: "solrinor:n1#p1#false,n2#p2#true". The key matches
     * PREF_USERINFO, so getUserInfo reads it back.
     */
    private void saveUserInfo() {
        // checkUser runs first, so the current user is written as the first record.
        checkUser();
        String saveStr = "";
        for (UserAccountInfoBean u : userInfos) {
            String name = u.getName();
            String pass = u.getPwd();

            try {
                // If encoding throws, the trace is printed and any field not yet encoded is
                // written as it was.
                name = des_dnc.Encode(name, des_dnc.key);
                pass = des_dnc.Encode(pass, des_dnc.key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String temp = name + "#" + pass;
            if (u.isRemember()) {
                temp += "#" + "true";
            } else {
                temp += "#" + "false";
            }

            if (saveStr == "") {
                saveStr = temp;
            } else {
                saveStr = saveStr + "," + temp;
            }
        }
        SpUtil.putShareData("userName_userpass", "solrinor:" + saveStr);
    }

    /**
     * 访问服务器请求成功返回
     *
     * @param message
     * @param sourceCode
     * @param requestCode
     * @param obj
     */
    @Override
    public void requestSuccess(String message, String sourceCode, int requestCode, Object obj) {
        // The progress dialog is closed for every reply, before branching on requestCode.
        CustomProgress.closeprogress();
        if (requestCode == RequestType.WX_REL_USER.code) {
            // "OK" (trimmed, in any letter case) commits the state chosen by type and copies it to
            // UserInfoBean. Every other reply flips cb_wechat back, undoing the toggle the click
            // already made.
            if (message.trim().equalsIgnoreCase("OK")) {
                if (type.equals("add")) {
                    relationWXStatus = "1";
                } else {
                    relationWXStatus = "0";
                }
                UserInfoBean.getInstance().setRelWeixin(relationWXStatus);
            } else if (message.trim().equalsIgnoreCase("ERROR")) {
                ToastAlone.showBigToast((Activity) mContext, R.string.request_error);
                cb_wechat.setChecked(!cb_wechat.isChecked());
            } else if (message.trim().equalsIgnoreCase("NOUSR")) {
                cb_wechat.setChecked(!cb_wechat.isChecked());
                ToastAlone.showBigToast((Activity) mContext, R.string.login_no_user);
            } else {
                Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
                cb_wechat.setChecked(!cb_wechat.isChecked());
            }
        } else if (requestCode == RequestType.COMMIT_APN.code) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * 访问服务器请求失败
     *
     * @param errorCode
     * @param errorSourceCode
     * @param requestCode
     */
    @Override
    public void requestFail(int errorCode, String errorSourceCode, int requestCode) {
        CustomProgress.closeprogress();
        Toast.makeText(mContext, errorSourceCode, Toast.LENGTH_SHORT).show();
        // A failed wx relation request also flips cb_wechat back. A failed commitApn still
        // finishes the host activity, so logout does not wait on the server.
        if (requestCode == RequestType.WX_REL_USER.code) {
            cb_wechat.setChecked(!cb_wechat.isChecked());
        } else if (requestCode == RequestType.COMMIT_APN.code) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity mActivity = (Activity) mContext;
        // Only RESULT_OK is handled, and the request code is not checked. Either the isExitLogin
        // or the isDisableAccacount flag in the extras leads to exitToMain.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle.getBoolean("isExitLogin")) {
                exitToMain();
            } else if (bundle.getBoolean("isDisableAccacount")) {
                exitToMain();
            }
        }
    }

    /**
     * Clears ConfigInfo.isLogin before opening LoginActivity, then finishes the host activity so
     * the account page is not left on the back stack.
     */
    private void exitToMain() {
        ConfigInfo.isLogin = false;
        readyGo(LoginActivity.class);
        getActivity().finish();
    }

}
