/*
 * Shows the users bound to a camera and lets a new one be added by name through
 * ITHKDeviceSetManager. getBundleExtras reads a SolrinorJsonBean whose user list, together with
 * the sid and name extras, feeds getData. getData lists every non-admin uid and appends an "add"
 * label as the final row. Tapping that row opens a text dialog; a non-empty name shows a progress
 * dialog and calls addUser. The reply comes through requestSuccess or requestFail, both of which
 * close the progress; on OK the user list is replaced from the reply body and the screen is
 * rebuilt by calling initDatas again.
 */
package com.camera.activity.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.adapter.DeletableAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.BindUserInfoBean;
import com.camera.bean.SolrinorJsonBean;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UserAccountActivity extends BaseActivity implements ITHKRequestListener {
    private final String TAG = UserAccountActivity.class.getSimpleName();

    private SolrinorJsonBean solrinorJsonBean;
    private List<BindUserInfoBean> bindUserInfoBeanList;
    private  DeletableAdapter adapter;
    private View btnBack;
    private ArrayList<String> text;
    TextView tv_name;
    TextView tvRight;
    private String name;
    private String mac;
    private String sid;
    private String token;
    private String uid;
    private String umac;
    private ITHKDeviceSetManager ithkDeviceSetManager;
    private ListView list_view;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        solrinorJsonBean = (SolrinorJsonBean) bundle.getSerializable("camera");
        // This list may be null, in which case getData shows only the add row.
        bindUserInfoBeanList = solrinorJsonBean.getUserList();
        sid = bundle.getString("sid");
        name = bundle.getString("name");

        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_account;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void hasEventComming(EventCenter center) {

    }

    @Override
    protected void initViewsAndEvents() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tvRight = (TextView) findViewById(R.id.tvRight);

        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);
        setTitleString(R.string.user_list_title);
        tvRight.setText(R.string.add);
        tvRight.setOnClickListener(this);
        // The button is wired to addUserDialog but hidden here, so in this code the last list row
        // is the way to reach the dialog.
        tvRight.setVisibility(View.GONE);

        // The camera name from the extras fills the placeholder in user_list_tip.
        tv_name.setText( String.format(getResources().getString(R.string.user_list_tip), name));
        initDatas();
    }

    /**
     * getData must run first because it assigns list_view and adapter. Calling this again after a
     * successful add builds a fresh adapter and re-attaches the click listener, so the new list
     * appears.
     */
    private void initDatas() {
        getData();
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last row is the "add" entry
                if (position == list_view.getCount() - 1) {
                    addUserDialog();
                }
            }
        });
        adapter.notifyDataSetChanged();
        list_view.setAdapter(adapter);
    }

    private void addUserDialog() {
        MyDialog.dialog2BtnEdit(mContext, getString(R.string.add), getString(R.string.login_name_hint), "", getString(R.string.cancel), getString(R.string.add), new MyDialog.Dialog2EditListener() {
            @Override
            public void leftOnclick() {

            }

            @Override
            public void rightOnclick(EditText editText, Dialog dialog) {
                String userName = editText.getText().toString().trim();
                // Blank or whitespace-only input sends no request.
                if (userName.equals("")) {
                    return;
                }
                CustomProgress.openprogress(mContext,getString(R.string.normal_wait));
                // The outcome arrives later through requestSuccess under RequestType.ADD_USER, or
                // through requestFail.
                ithkDeviceSetManager.addUser(sid, userName);
            }

            @Override
            public void dismiss() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvRight) {
            addUserDialog();
        }
    }

    /**
     * Users with isAdmin == 1 are left out. For example, users [A (admin), B, C] give the rows B,
     * C and the add label. A new DeletableAdapter bound to sid is created on every call.
     */
    private List<String> getData() {
        text = new ArrayList<String>();
        if(bindUserInfoBeanList!=null){
            for(int i=0;i<bindUserInfoBeanList.size();i++){
                String uid = bindUserInfoBeanList.get(i).getUid();
                if(bindUserInfoBeanList.get(i).getIsAdmin() != 1){
                    text.add(uid);
                }
            }
        }
        text.add(getString(R.string.add));
        list_view = (ListView) findViewById(R.id.userListView);
        adapter = new DeletableAdapter(this, text, sid
        );
        return text;
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    /**
     * Works as a one-shot delay: after 300 ms on the Timer's background thread, the task cancels
     * the timer. It then shows the keyboard for status "open" and hides it for any other status.
     */
    public void KeyBoard(final EditText txtSearchKey, final String status) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
                           @Override
                           public void run() {
                               timer.cancel();
                               InputMethodManager m = (InputMethodManager)
                                       txtSearchKey.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                               if (status.equals("open")) {
                                   m.showSoftInput(txtSearchKey, InputMethodManager.SHOW_IMPLICIT);
                               } else {
                                   m.hideSoftInputFromWindow(txtSearchKey.getWindowToken(), 0);
                               }
                           }
                       },
                300);
    }

    @Override
    public void requestSuccess(String code, String body, int requestCode, Object optional) {
        CustomProgress.closeprogress();
        // Only the add-user reply is handled here. OUTMAX, REPEAT and NOUSER map to the limit,
        // duplicate and unknown-user toasts, and any other code shows nothing in this block.
        if (requestCode == RequestType.ADD_USER.code) {
            if (code.equals("OK")) {
                bindUserInfoBeanList = JSON.parseObject(body, SolrinorJsonBean.class).getUserList();
                initDatas();
            } else if (code.equals("OUTMAX")) {
                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.user_list_add_limit));
            } else if (code.equals("REPEAT")) {
                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.user_list_add_repeat));
            } else if (code.equals("NOUSER")) {
                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.user_list_nonentity));
            }
        }

        // This check runs regardless of requestCode, so an ERROR reply from any request shows the
        // generic message.
        if (code.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
        }
    }

    @Override
    public void requestFail(int code, String body, int requestCode) {
        CustomProgress.closeprogress();
        // Appending "" turns a null body into the text "null" instead of throwing.
        ToastAlone.showBigToast((Activity) mContext, body + "");
    }
}
