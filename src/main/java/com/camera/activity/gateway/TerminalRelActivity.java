/*
 * Lists a gateway's terminals and lets the user link or unlink each one, sending sid and mainsn
 * from the extras with every request. initViewsAndEvents asks ITHKTerminalManager for the terminal
 * list; requestSuccess parses the reply and getData turns it into the rows shown by
 * TerminalRelAdapter. Toggling a row's switch sends a link or unlink request from a worker thread
 * that first installs its own listener. Those replies are forwarded as Messages to handler, which
 * closes the spinner and either shows a toast or updates both the row map and the bean list. After
 * each successful toggle the bean list is also pushed to the UserInfoBean singleton.
 */
package com.camera.activity.gateway;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.adapter.TerminalRelAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.TerminalInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.business.ITHKTerminalManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：终端关联
 */

public class TerminalRelActivity extends BaseActivity implements ITHKRequestListener {

    private final String TAG = "TerminalRelActivity";
    private String uid;
    private String mac;
    private ITHKTerminalManager ithkTerminalManager;
    private String token;
    private String sid;
    private String mainsn;
    /**
     * Holds the full terminal list from the last GET_TERMINAL_LIST reply, indexed by terminal
     * position. listMap holds only the rows that pass getData's filter.
     */
    private List<TerminalInfoBean> terminalInfoBeanList;
    private TerminalRelAdapter adapter;
    /**
     * Holds one map per shown row, with keys name, code, sn, isaomrel and position. position is
     * the terminal's index in terminalInfoBeanList, stored as a string.
     */
    private List<Map<String, Object>> listMap = new ArrayList<>();
    private List<TerminalInfoBean> terminalInfoBeanListTemp;
    private String umac;
    ListView terminalRel_listView;
    private Thread terminalRelThread;
    /**
     * These are the what codes that the worker listeners send to handler. -1 is used separately
     * for a failed request.
     */
    private final int TERMINAL_REL_SUC = 0;
    private final int TERMINAL_REL_NODEV = 1;
    private final int TERMINAL_REL_ERROR = 2;
    private final int TERMINAL_REL_OFFLINE = 3;
    private final int TERMINAL_DEL_SUC = 4;
    private final int TERMINAL_DEL_NODEV = 5;
    private final int TERMINAL_DEL_ERROR = 6;
    private final int TERMINAL_DEL_OFFLINE = 7;
    private Thread deleteTerminal;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // sid and the "sn" extra, kept as mainsn, are sent unchanged with every link and unlink
        // request.
        this.sid = extras.getString("sid");
        this.mainsn = extras.getString("sn");
        this.uid = BaseApplication.getInstance().getUserId_2();
        this.mac = BaseApplication.getInstance().getMac();
        this.token = BaseApplication.getInstance().getToken();
        this.umac = BaseApplication.getInstance().getUMac();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_terminal_rel;
    }

    @Override
    protected void initViewsAndEvents() {
        // 遍历开关列表
        this.ithkTerminalManager = new ITHKTerminalManager(mContext);
        this.ithkTerminalManager.setIthkRequestListener(this);
        this.setTitleString(R.string.terminal_rel);
        terminalRel_listView = (ListView) this.findViewById(R.id.terminal_rel_listview);
        // The spinner opens right after the list request is issued, and requestSuccess or
        // requestFail closes it.
        this.getTerminalList();
        CustomProgress.openprogress(mContext, "");

    }

    /**
     * Rebuilds listMap from terminalInfoBeanList, skipping terminals whose code is 104, 105 or
     * 102, and installs a fresh adapter. Because rows are skipped, a row's index can differ from
     * its terminal's index. For example, with code 104 at index 0 and 101 at index 1, row 0 gets
     * position "1". Both indices travel with each toggle so handler can update the right row and
     * the right bean.
     */
    private void getData() {
        listMap.clear();
        if (terminalInfoBeanList != null) {
            for (int i = 0; i < terminalInfoBeanList.size(); i++) {
                String name = terminalInfoBeanList.get(i).getName();
                String code = terminalInfoBeanList.get(i).getCode();
                String sn = terminalInfoBeanList.get(i).getSn();
                String isaomrel = terminalInfoBeanList.get(i).getIsaomrel();
                if (!code.equals("104") && !code.equals("105") && !code.equals("102") ) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", name);
                    map.put("code", code);
                    map.put("sn", sn);
                    map.put("isaomrel", isaomrel);
                    map.put("position",i+"");
                    listMap.add(map);
                }
            }
        }
        // A new adapter is created on every call rather than refreshing the old one, so the switch
        // listener has to be attached to each new instance.
        adapter = new TerminalRelAdapter(mContext, listMap);
        adapter.setOnChangedListener(onCheckChangedListener);
        terminalRel_listView.setAdapter(adapter);

    }

    private void getTerminalList() {
        ithkTerminalManager.getTerminalList(sid);

    }

    @Override
    public void requestSuccess(final String result, String data, int requestType, Object extra) {
        CustomProgress.closeprogress();
        // Only the terminal-list reply is acted on; a reply of any other type just closes the
        // spinner.
        if (requestType == RequestType.GET_TERMINAL_LIST.code) {
            JSONObject json = null;
            try {
                json = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply is nested: data is a JSON object whose "gateway" value fastjson parses
            // into SolrinorJsonBean. Its terminal list then replaces terminalInfoBeanList before
            // the rows are rebuilt.
            SolrinorJsonBean solrinorJsonBean = JSON.parseObject(json.optString("gateway"), SolrinorJsonBean.class);
            terminalInfoBeanList = solrinorJsonBean.getTerminal();
            getData();
        }
    }


    @Override
    public void requestFail(int requestType, String errMsg, int err) {
        // A failed list request only closes the spinner, leaving the list unpopulated and showing
        // no message.
        CustomProgress.closeprogress();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    /**
     * 开关
     */
    TerminalRelAdapter.OnCheckChangedListener onCheckChangedListener = new TerminalRelAdapter.OnCheckChangedListener() {
        // flag is the switch's new state: true links the terminal and false unlinks it. position
        // is the row index and terminalPosition the index in terminalInfoBeanList; both are
        // carried through to handler.
        public void onChange(boolean flag, String sn, int position, int terminalPosition) {
            if (flag) {
                CustomProgress.openprogress(mContext, mContext.getString(R.string.normal_wait));
                relTerminal(sn, position, terminalPosition);
            } else {
                CustomProgress.openprogress(mContext, mContext.getString(R.string.normal_wait));
                deleteTerminal(sn, position, terminalPosition);
            }

        }

    };

    /**
     * 关联终端
     *
     * @param terminalsn
     * @param position
     */
    private void relTerminal(final String terminalsn, final int position, final int terminalPosition) {
        // Each toggle starts a new thread and overwrites terminalRelThread. The listener that
        // thread installs touches no views and only posts Messages to handler.
        terminalRelThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // From here on the manager reports to this listener instead of the activity, so
                // the activity's own requestSuccess no longer receives replies. It is set before
                // the request goes, so the reply cannot reach the previous listener.
                ithkTerminalManager.setIthkRequestListener(new ITHKRequestListener() {

                    @Override
                    public void requestSuccess(final String result, String data, int requestType, Object extra) {
                        // Only OK carries the two indices, in arg1 and arg2. NODEV and OFFLINE get
                        // their own codes, and ERROR or any other text maps to TERMINAL_REL_ERROR;
                        // all comparisons are trimmed and case-insensitive.
                        if (result.trim().equalsIgnoreCase("OK")) {
                            // 关联成功
                            Message msg = handler.obtainMessage();
                            msg.arg1 = position;
                            msg.arg2 = terminalPosition;
                            msg.what = TERMINAL_REL_SUC;
                            handler.sendMessage(msg);
                        } else if (result.trim().equalsIgnoreCase("NODEV")) {
                            handler.sendEmptyMessage(TERMINAL_REL_NODEV);

                        } else if (result.trim().equalsIgnoreCase("OFFLINE")) {
                            handler.sendEmptyMessage(TERMINAL_REL_OFFLINE);
                        } else if (result.trim().equalsIgnoreCase("ERROR")) {
                            handler.sendEmptyMessage(TERMINAL_REL_ERROR);
                        } else {
                            handler.sendEmptyMessage(TERMINAL_REL_ERROR);
                        }
                    }

                    @Override
                    public void requestFail(int requestType, String errMsg, int err) {
                        // A failed request posts -1, which handler turns into the network-anomaly
                        // toast.
                        handler.sendEmptyMessage(-1);
                    }

                });
                ithkTerminalManager.relTerminal(sid, mainsn, terminalsn, position, terminalPosition);
            }
        });
        terminalRelThread.start();
    }

    /**
     * Mirrors relTerminal for unlinking: the same listener swap on a new thread, the TERMINAL_DEL_
     * codes, and the manager's deleteTerminal called with the same arguments.
     */
    private void deleteTerminal(final String terminalsn, final int position, final int terminalPosition) {
        // 解除
        deleteTerminal = new Thread(new Runnable() {
            @Override
            public void run() {
                ithkTerminalManager.setIthkRequestListener(new ITHKRequestListener() {

                    @Override
                    public void requestSuccess(final String result, String data, int requestType, Object extra) {
                        // Follows the same mapping as the link listener: OK passes both indices,
                        // NODEV and OFFLINE get their own codes, and anything else becomes
                        // TERMINAL_DEL_ERROR.
                        if (result.trim().equalsIgnoreCase("OK")) {
                            // 删除成功
                            Message msg = handler.obtainMessage();
                            msg.arg1 = position;
                            msg.arg2 = terminalPosition;
                            msg.what = TERMINAL_DEL_SUC;
                            handler.sendMessage(msg);
                        } else if (result.trim().equalsIgnoreCase("NODEV")) {
                            handler.sendEmptyMessage(TERMINAL_DEL_NODEV);

                        } else if (result.trim().equalsIgnoreCase("OFFLINE")) {
                            handler.sendEmptyMessage(TERMINAL_DEL_OFFLINE);
                        } else if (result.trim().equalsIgnoreCase("ERROR")) {
                            handler.sendEmptyMessage(TERMINAL_DEL_ERROR);
                        } else {
                            handler.sendEmptyMessage(TERMINAL_DEL_ERROR);
                        }
                    }

                    @Override
                    public void requestFail(int requestType, String errMsg, int err) {
                        handler.sendEmptyMessage(-1);
                    }

                });
                ithkTerminalManager.deleteTerminal(sid, mainsn, terminalsn, position, terminalPosition);
            }
        });
        deleteTerminal.start();
    }

    /**
     * The handler is created on the main thread when the activity is built, so the no-argument
     * Handler binds to the main looper. That lets handleMessage update views and the adapter even
     * though the messages are posted from listener callbacks.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Every message, known code or not, first closes the spinner that the toggle opened.
            CustomProgress.closeprogress();
            switch (msg.what) {
                case -1:
                    ToastAlone.showBigToast((Activity) mContext, R.string.network_anomalies);
                    break;
                case TERMINAL_REL_SUC:
                    // arg1 indexes the shown row and arg2 the full terminal list. Both are set to
                    // "1" so the row and the bean agree before the list is published and the
                    // adapter redraws.
                    listMap.get(msg.arg1).put("isaomrel", "1");
                    terminalInfoBeanList.get(msg.arg2).setIsaomrel("1");
                    UserInfoBean.getInstance().setTerminalInfoBeanList(terminalInfoBeanList);
                    adapter.notifyDataSetChanged();
                    break;
                case TERMINAL_REL_NODEV:
                case TERMINAL_DEL_NODEV:
                    ToastAlone.showBigToast((Activity) mContext, R.string.gateway_nodev);
                    break;
                case TERMINAL_REL_ERROR:
                case TERMINAL_DEL_ERROR:
                    ToastAlone.showBigToast((Activity) mContext, R.string.net_error);
                    break;
                case TERMINAL_REL_OFFLINE:
                case TERMINAL_DEL_OFFLINE:
                    ToastAlone.showBigToast((Activity) mContext, R.string.gateway_offliine);
                    break;
                case TERMINAL_DEL_SUC:
                    // Applies the same two-sided update as a successful link, but writes "0" to
                    // the row map and the bean.
                    listMap.get(msg.arg1).put("isaomrel", "0");
                    terminalInfoBeanList.get(msg.arg2).setIsaomrel("0");
                    UserInfoBean.getInstance().setTerminalInfoBeanList(terminalInfoBeanList);
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    };


}
