/*
 * Shows the signed-in user's cameras on the home tab and sends the user from that list to live
 * view, device binding, help pages and package reminders. The list starts from the UserInfoBean
 * singleton, and each pull-to-refresh asks ITHKDeviceManager for a new one. The reply reaches
 * requestSuccess, which replaces deviceInfoBeanList and calls initDatas to sort it, switch between
 * the empty and list layouts, and write it back to the singleton. Video-call pushes arrive as
 * event code 13 and open a top dialog that can jump to ControlActivity for the matching device. A
 * main-thread handler polls for a push token and submits it, while BLE scans started from onResume
 * turn advertising data into BlueControlBean items shown in a bottom dialog that leads to
 * Bluetooth binding.
 */
package com.camera.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.camera.BaseApplication;
import com.camera.R;
import com.camera.activity.bind.ReadyCameraActivity;
import com.camera.activity.bind.ScanQrBindActivity;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.activity.dialog.BlePreDialog;
import com.camera.activity.login.LoginActivity;
import com.camera.adapter.BleDeviceAdapter;
import com.camera.adapter.Camera2Adapter;
import com.camera.adapter.CameraAdapter;
import com.camera.base.BaseFragment;
import com.camera.bean.AdmobBean;
import com.camera.bean.BaseEntity;
import com.camera.bean.CloudBean;
import com.camera.bean.DevModelNameBean;
import com.camera.bean.SolrinorJsonBean;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.bean.blue.BlueControlBean;
import com.camera.constants.SpConstants;
import com.camera.enum2.BindTypeEnum;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.camera.log.Log;
import com.camera.socket.ble.BleClientManager;
import com.camera.socket.ble.BlueBindClient;
import com.camera.utils.AnimUtil;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.DateUtils;
import com.camera.utils.DebugUtil;
import com.camera.utils.Globals;
import com.camera.utils.MediaPlayUtils;
import com.camera.utils.MyDialog;
import com.camera.utils.StringUtil;
import com.solrinor.utils.ToastAlone;
import com.camera.utils.ViewDataUtils;
import com.camera.utils.WLANUtil;
import com.camera.widgets.CustomDialog;
import com.camera.widgets.ItemDecoration;
import com.camera.widgets.SpanSizeLookup;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.beacon.BeaconItem;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.solrinor.bean.CloudRemindInfoBean;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.PushNoticBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.SimCardInfoBean;
import com.solrinor.bean.TipBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKBindManager;
import com.solrinor.business.ITHKDeviceManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.camera.ControlActivity;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.utils.NativeDeviceImageLoader;
import com.solrinor.utils.SpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as its own click listener for the header buttons and as the ITHKRequestListener for both
 * the device manager and the bind manager, so every server reply from either manager is routed
 * through requestSuccess or requestFail by its request type code.
 */
public class CameraFrag extends BaseFragment implements View.OnClickListener, ITHKRequestListener {
    /**
     * Also passed as the tag argument when building web URLs through ServiceApI.convertToUrl.
     */
    private final String TAG = "CameraFrag";
    /**
     * Same value as the first case in the handler and removed from the queue in onDestroy, so
     * pending token polls stop when the fragment goes away.
     */
    private final int COMMIT_APN = -3;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    TextView tv_title;
    ImageButton imgBtnLeft;
    ImageButton imgBtnRight;
    View llCaermaList;
    View add_layout;
    View home_add_device_btn;

    TextView home_buy_device_tv;
    ProgressBar pro_refresh;
    public RecyclerView loadmoreList;
    private Camera2Adapter camera2Adapter;
    private CustomDialog videoCallDialog;
    private CustomDialog giveawayDialog;
    private ITHKDeviceManager ithkDeviceManager;
    private ITHKBindManager ithkBindManager;
    private NotificationManager manager;
    /**
     * Request code for the system Bluetooth enable screen; onActivityResult returns early for it
     * after showing blePreDialog on success.
     */
    private int REQUEST_ENABLE_BT = 10001;

    private ImageView call_img_vcd;
    private TextView title_tv_vcd;
    private TextView content_tv_vcd;
    private ImageView videoCall_img_vcd;
    private ImageView hangUp_img_vcd;
    private BlePreDialog blePreDialog;

    VideoView mVideoView;
    private MediaController mediaController;

    ImageView guide_img;
    TextView add_tip_tv;
    ImageView imgBtnService;
    /**
     * Playback position in milliseconds, captured in onPause just before the guide video is
     * paused.
     */
    private int mSeekPosition = 0;

    private View add_camera_ll;
    private View add_4gcamera_ll;

    private Thread commitApnThread;
    /**
     * Holds a video-call push received while the fragment was hidden; onUserVisible shows it only
     * when its status is 0 and then clears it.
     */
    private PushNoticBean pushNoticBean;


    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            if (!player.isPlaying()) {
                if (mSeekPosition != 0) {
                    player.seekTo(mSeekPosition);
                    player.getCurrentPosition();
                    player.start();
                    player.pause();
                } else {
                    player.start();
                }
            } else {
                player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer player, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            if (mSeekPosition != 0) {
                                player.seekTo(mSeekPosition);
                                player.start();
                                player.pause();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    };

    /**
     * Shared by the list adapter, the drag helper, the play listener and the video-call lookup.
     * requestSuccess replaces the reference, so callbacks read the field on each use instead of
     * keeping their own copy.
     */
    private List<DeviceInfoBean> deviceInfoBeanList = new ArrayList<DeviceInfoBean>();
    private DeviceInfoBean deviceInfoBeanTemp = null;
    /**
     * Position of the called device in deviceInfoBeanList, worked out in showVideoCallDialog and
     * passed as "position" to ControlActivity.
     */
    private int videoCassIndex = 0;
    /**
     * Toggled by the right header button. A true value selects the small item layout and stores
     * THUMBNAILS_MODE, and a false value selects the big layout and stores LARGE_MODE.
     */
    private boolean isShowLarge = false;
    /**
     * Written by SwitchLayout from the list's top edge and then handed to setScrollingTouchSlop;
     * itemTop records the first visible child's top, or 0 when the list has no children.
     */
    private int itemIndex = -1;
    private int itemTop = -1;
    /**
     * Values stored under the "list_mode" preference. initDatas treats 2 as thumbnails and any
     * other stored value, including a missing one, as large.
     */
    private final int LARGE_MODE = 1;
    private final int THUMBNAILS_MODE = 2;

    /**
     * Created without an explicit Looper, so it runs on the thread that builds the fragment, and
     * the toasts it shows need that thread to be the main one.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -3:
                    String token = "";
                    // The push token comes from the cloud push service for one channel and from
                    // the saved "google_token" preference for the others. That preference falls
                    // back to the literal "NULL" when it is absent.
                    if ("x10-linked".equals(ConfigInfo.CHANNEL_UVRM2M)) {
                        token = PushServiceFactory.getCloudPushService().getDeviceId();
                    } else {
                        token = SpUtil.getShareData("google_token", "NULL");
                    }
                    // Without a usable token it posts itself again every 3000 ms. The loop ends
                    // only when a token appears or onDestroy removes the pending message.
                    if (token == null || token.equals("") || token.equals("NULL")) {
                        handler.sendEmptyMessageDelayed(-3, 3000);
                    } else {
                        // Stores the token on the user singleton before submitting it. The submit
                        // runs on a worker thread, and its reply comes back through requestSuccess
                        // as COMMIT_APN.
                        UserInfoBean.getInstance().setCid(token);
                        commitApn(token);
                    }
                    break;
                case R.id.COMMITAPN_ERROR:
                    Toast.makeText(mContext, "push ID fail", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.COMMITAPN_NOUSR:
                    Toast.makeText(mContext, "APN用户不存在", Toast.LENGTH_SHORT).show();
                    break;
                // Hides the guide video's controller.
                case 66:
                    mediaController.hide();
                    break;
            }
        }
    };
    /**
     * Total spans in the BLE device grid. mSpanShowSize caps how many devices share a row, and
     * SpanCounts holds the per-dialog value min(device count, 3).
     */
    private final int mSpanSize = 6;
    private final int mSpanShowSize = 3;
    private int SpanCounts = mSpanSize;
    private PopupWindow popWindow;

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

        // Timeout passed to show is in milliseconds, so 5000000 keeps the controller up for about
        // 83 minutes, which in practice means until onUserInvisible hides it.
        if (mVideoView.getVisibility() == View.VISIBLE && mediaController != null) {
            mediaController.show(5000000);
        } else {
            mediaController.hide();
        }
        // Status 0 calls are held until the tab becomes visible, whereas status 1 and 2 are shown
        // right away in hasEventComming. Clearing the field afterwards stops the ring and dialog
        // from repeating on the next visit.
        if (this.pushNoticBean != null && this.pushNoticBean.getStatus() == 0) {
            Uri musicUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.bu);
            MediaPlayUtils.getInstance().startPlay(musicUri, mContext);
            showVideoCallDialog(this.pushNoticBean);
            this.pushNoticBean = null;
        }

    }

    @Override
    protected void onUserInvisible() {
        if (mediaController != null) {
            mediaController.hide();
        }
        if (mVideoView.canPause()) {
            mVideoView.pause();
        }

    }

    @Override
    protected View getLoadingTargetView() {
        // The base fragment shows its loading and error states over the camera list container.
        return llCaermaList;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_camera;
    }

    @Override
    protected int getLayout() {
        return R.layout.frag_camera;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    private void initPopWindow(View anchor) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.item_popip, null, false);
        add_camera_ll = popView.findViewById(R.id.add_camera_ll);
        add_4gcamera_ll = popView.findViewById(R.id.add_4gcamera_ll);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.showAsDropDown(anchor, 50, 0);
        add_camera_ll.setOnClickListener(this);
        add_4gcamera_ll.setOnClickListener(this);
    }

    /**
     * 套餐提醒：type 0 为4G流量套餐，type 1 为云录像套餐，7天内到期也会提醒
     */
    private void addPackTip(int type, String status, String remainFlow, String serviceExpired, List<TipBean> tipBeanList, DeviceInfoBean deviceInfoBean) {
        // Copies the device's identity and remind info into the tip. The tip's type later decides
        // whether tapping it opens the SIM page or the cloud page.
        TipBean tipBean = new TipBean();
        tipBean.setIccid(deviceInfoBean.getIccid());
        tipBean.setName(deviceInfoBean.getName());
        tipBean.setSid(deviceInfoBean.getSid());
        tipBean.setRemindInfoBean(deviceInfoBean.getRemindInfoBean());
        tipBean.setType(type);
        // Stays 0 when parsing the expiry date throws, so a bad date still gives days < 7 and the
        // tip is added.
        int days = 0;
        if (type == 0) {
            // Because && binds tighter than ||, a SIM tip is added when the status is USING with a
            // non-null remainFlow, or when it is EXHAUSTED, STOP or STOCK. status must be non-null
            // here.
            if (status.equals("USING") && remainFlow != null || status.equals("EXHAUSTED") || status.equals("STOP") || status.equals("STOCK")) {
                tipBeanList.add(tipBean);
            } else if (status.equals("USING") && serviceExpired != null) {
                Date expiredDate = DateUtils.strToDate(serviceExpired, DateUtils.yyyyMMdd);
                try {
                    // Compares against the current instant, time of day included. The cloud branch
                    // below compares against today's date with the time stripped.
                    days = DateUtils.daysBetween(expiredDate, new Date());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (days < 7) {
                    tipBeanList.add(tipBean);
                }
            }
        } else if (status.equals("EXHAUSTED")) {
            tipBeanList.add(tipBean);
        } else if (status.equals("USING") && serviceExpired != null) {
            Date expiredDate = DateUtils.strToDate(serviceExpired, DateUtils.yyyyMMdd);
            try {
                // Today is formatted to a date string and parsed back through DateUtils, so both
                // dates pass through the same parser before being counted.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                days = DateUtils.daysBetween(expiredDate, DateUtils.strToDate(today, DateUtils.yyyyMMdd));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (days < 7) {
                tipBeanList.add(tipBean);
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Every view is looked up on the host activity rather than on this fragment's own view, so
        // these ids must exist in the activity's layout at this point.
        ptrClassicFrameLayout = (PtrClassicFrameLayout) ((Activity) mContext).findViewById(R.id.ptrClassicFrameLayout2);
        tv_title = (TextView) getActivity().findViewById(R.id.tv_title);
        imgBtnLeft = (ImageButton) getActivity().findViewById(R.id.imgBtnLeft2);
        imgBtnRight = (ImageButton) getActivity().findViewById(R.id.imgBtnRightCamera);
        pro_refresh = (ProgressBar) getActivity().findViewById(R.id.pro_refresh);
        llCaermaList = getActivity().findViewById(R.id.llCaermaList);
        loadmoreList = (RecyclerView) getActivity().findViewById(R.id.camera_loadmoreList);
        add_layout = getActivity().findViewById(R.id.add_layout_camera);
        home_add_device_btn = add_layout.findViewById(R.id.home_add_device_btn);
        home_buy_device_tv = (TextView) getActivity().findViewById(R.id.home_buy_device_tv);
        imgBtnService = (ImageView) getActivity().findViewById(R.id.imgBtnService);
        add_tip_tv = (TextView) getActivity().findViewById(R.id.add_tip_tv);
        guide_img = (ImageView) getActivity().findViewById(R.id.guide_img);
        mVideoView = (VideoView) getActivity().findViewById(R.id.mVideoView);
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        ithkDeviceManager = new ITHKDeviceManager(mContext);
        ithkDeviceManager.setIthkRequestListener(this);
        DebugUtil.setTextViewColor(mContext, tv_title);
        // Starts from the singleton's list. Later loads replace the field through requestSuccess,
        // and initDatas writes the result back.
        deviceInfoBeanList = UserInfoBean.getInstance().getDeviceInfoBeanList();
        List<TipBean> tipBeanList = new ArrayList<TipBean>();
        // One device can add up to two tips, one for its SIM package when 4G control is shown and
        // one for its cloud package when cloud storage is shown.
        for (DeviceInfoBean deviceInfoBean : deviceInfoBeanList) {
            //是否显示4G控制
            String showSet4G = deviceInfoBean.getShowSet4G();
            // getRemindInfoBean must be non-null for any device with 4G control or cloud storage
            // shown, because it is dereferenced without a check.
            if (showSet4G != null && showSet4G.equals("1")) {
                SimCardInfoBean simInfoBean = deviceInfoBean.getRemindInfoBean().getSimInfoBean();
                if (simInfoBean != null) {
                    addPackTip(0, simInfoBean.getCardStatus(), simInfoBean.getRemainFlow(), simInfoBean.getServiceExpired(), tipBeanList, deviceInfoBean);
                }
            }
            //云录像套餐提醒
            if (deviceInfoBean.getShowCloudStorage() == 1) {
                // Cloud tips pass a null remainFlow, so addPackTip decides only by cloud status
                // and expiry.
                CloudRemindInfoBean cloudInfoBean = deviceInfoBean.getRemindInfoBean().getCloudRemindInfoBean();
                if (cloudInfoBean != null) {
                    addPackTip(1, cloudInfoBean.getCloudStatus(), null, cloudInfoBean.getServiceExpired(), tipBeanList, deviceInfoBean);
                }
            }
        }
        // The reminder dialog opens 500 ms later, posted on a Handler bound to the calling thread.
        if (tipBeanList.size() > 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //套餐提醒提示框
                    MyDialog.dialogFlowReminder(mContext, tipBeanList, new MyDialog.DialogFlowReminderListener() {
                        @Override
                        public void onToUp(int postion) {
                            // postion indexes the tip list built above, not deviceInfoBeanList.
                            TipBean tipBean = tipBeanList.get(postion);
                            String sid = tipBean.getSid();
                            int type = tipBean.getType();
                            // Type 0 opens the SIM info web page. The URL carries the sid and
                            // iccid together with user, device and preference values read at tap
                            // time.
                            if (type == 0) {
                                Bundle bundle = new Bundle();
                                String expDate = SpUtil.getShareData(SpConstants.expLocalPub);
                                String modDate = SpUtil.getShareData("modLocalPub");
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("sid", sid);
                                params.put("uid", UserInfoBean.getInstance().getUserID());
                                params.put("mac", WLANUtil.mac);
                                params.put("mod", modDate);
                                params.put("pcode", ConfigInfo.pcode);
                                params.put("exp", expDate);
                                params.put("iccid", tipBean.getIccid());
                                params.put("token", UserInfoBean.getInstance().getToken());
                                String url = ServiceApI.getInstance().convertToUrl((Activity) mContext, TAG, params, HttpConstants.Paths.getSimInfo, null);
                                bundle.putString("title", "");
                                bundle.putString("url", url);
                                readyGoForResult(WebViewActivity.class, 0, bundle);
                            } else if (type == 1) {
                                //云录像
                                for (int i = 0; i < deviceInfoBeanList.size(); i++) {
                                    DeviceInfoBean deviceInfoBean = deviceInfoBeanList.get(i);
                                    // Objects.equals tolerates a null sid on either side. Only the
                                    // first matching device opens CloudHomeActivity, and if none
                                    // matches nothing happens.
                                    if (Objects.equals(deviceInfoBean.getSid(), sid)) {
                                        Intent intent = new Intent(mContext, CloudHomeActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("camera", deviceInfoBean);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onItemCheck(int position) {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            }, 500);
        }
        imgBtnLeft.setOnClickListener(this);
        imgBtnRight.setOnClickListener(this);
        home_add_device_btn.setOnClickListener(this);

        home_buy_device_tv.setOnClickListener(this);

        // The service button is shown only when one of these four channel constants equals the
        // same fixed string; in every other case it is hidden.
        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH) ||
                "x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
            imgBtnService.setVisibility(View.VISIBLE);
        } else {
            imgBtnService.setVisibility(View.GONE);
        }

        // Below Android 13 help first asks for storage permission through goHelp, while on 13 and
        // later the help page opens directly.
        imgBtnService.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                goHelp();
            } else {
                goToWeb();
            }
        });

        home_buy_device_tv.setVisibility(View.GONE);
        // Initial icon only; initDatas and SwitchLayout set the icon that matches the stored list
        // mode.
        imgBtnRight.setImageDrawable(getResources().getDrawable(R.mipmap.home_device_list_thumbnails));
        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        ptrClassicFrameLayout.setEnabled(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads from the server, and requestSuccess or requestFail calls
                // refreshComplete to end the spinner.
                loadCameraList();
            }
        });
        // Lets the pull header show a last-update time keyed to this fragment.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        // The adapter gets the current list reference. initDatas later hands it any new list
        // through refresh.
        camera2Adapter = new Camera2Adapter(deviceInfoBeanList, this, mContext, loadmoreList);
        // Long-press drag reorders devices. Swipe is disabled by the 0 swipe flags, and the final
        // order is sent to the server when the drag ends.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlag = 0;
                // With the vertical LinearLayoutManager set below, dragging is allowed in all four
                // directions.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlag, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition(); //拖动的item
                int toPosition = target.getAdapterPosition(); //目标item
                // Moves the item one step at a time so that the items in between keep their order.
                // Moving from 0 to 2 in [A,B,C] swaps (0,1) and then (1,2), giving [B,C,A].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(deviceInfoBeanList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(deviceInfoBeanList, i, i - 1);
                    }
                }
                camera2Adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // Runs only while a drag is active, when viewHolder is non-null. It highlights the
                // row, vibrates for 70 ms and disables pull-to-refresh so the vertical drag is not
                // taken as a pull.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(getContext().getColor(R.color.color_FD7922));
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70L);
                    ptrClassicFrameLayout.setEnabled(false);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                //是否支持长按拖拽
                return true;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Re-enables pull-to-refresh and clears the highlight once the drag ends, undoing
                // onSelectedChanged.
                ptrClassicFrameLayout.setEnabled(true);
                viewHolder.itemView.setBackgroundColor(0);
                camera2Adapter.notifyDataSetChanged();
                // Builds the new order as comma-joined sids with a trailing comma, such as
                // "a,b,c," for three devices, then stores the list on the singleton and sends the
                // sequence to the server.
                String sid = "";
                for (DeviceInfoBean deviceInfoBean : deviceInfoBeanList) {
                    sid += deviceInfoBean.getSid() + ",";
                }
                UserInfoBean.getInstance().setDeviceInfoBeanList(deviceInfoBeanList);
                ithkDeviceManager.setDevSequence(sid);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This layout manager is vertical and SwitchLayout keeps it, so the list stays a single
        // column in both modes.
        loadmoreList.setLayoutManager(linearLayoutManager);
        loadmoreList.setAdapter(camera2Adapter);
        helper.attachToRecyclerView(loadmoreList);
        // Tapping a row's 4G upgrade control opens the same SIM info page as a type 0 package tip.
        camera2Adapter.setToUp4gListener(new CameraAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos) {
                DeviceInfoBean deviceInfoBean = deviceInfoBeanList.get(pos);
                String sid = deviceInfoBean.getSid();
                Bundle bundle = new Bundle();
                String expDate = SpUtil.getShareData(SpConstants.expLocalPub);
                String modDate = SpUtil.getShareData("modLocalPub");
                Map<String, String> params = new HashMap<String, String>();
                params.put("sid", sid);
                params.put("uid", UserInfoBean.getInstance().getUserID());
                params.put("mac", WLANUtil.mac);
                params.put("mod", modDate);
                params.put("pcode", ConfigInfo.pcode);
                params.put("exp", expDate);
                params.put("iccid", deviceInfoBean.getIccid());
                params.put("token", UserInfoBean.getInstance().getToken());
                String url = ServiceApI.getInstance().convertToUrl((Activity) mContext, TAG, params, HttpConstants.Paths.getSimInfo, null);
                bundle.putString("title", "");
                bundle.putString("url", url);
                readyGoForResult(WebViewActivity.class, 0, bundle);
            }
        });
        // Opening live view is checked in this order: sleep mode, then a firmware update in
        // progress (status 2), then the first-play lock. goToVideo applies the same checks for
        // video calls.
        camera2Adapter.setPlayListener(new CameraAdapter.OnPlayListener() {
            @Override
            public void onPlayClick(int position) {
                int status = deviceInfoBeanList.get(position).getStatus(); //0:离线1:在线2：升级
                int init = deviceInfoBeanList.get(position).getInit(); //0未播放过 1播放过
                deviceInfoBeanList.get(position).getVersion();
                String lock = deviceInfoBeanList.get(position).getLock();
                String lockPsd = deviceInfoBeanList.get(position).getLockPsd();
                String type = deviceInfoBeanList.get(position).getType();
                String isShake = deviceInfoBeanList.get(position).getIsShake(); 
                String sid = deviceInfoBeanList.get(position).getSid();
                String name = deviceInfoBeanList.get(position).getName();
                String sleepMode = deviceInfoBeanList.get(position).getSleepMode();

                // A device in sleep mode only shows a toast and never opens live view.
                if (sleepMode != null && sleepMode.equals("1")) {
                    Toast.makeText(mContext, R.string.sleep_mode_tip, Toast.LENGTH_SHORT).show();
                    return;
                }

                if ((status == 2)) {
                    Toast.makeText(mContext, R.string.dev_info_updating, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A device never played (init 0) with lock "1" gets the limit dialog instead of
                // live view. lock must be non-null whenever init is 0.
                if (init == 0 && lock.equals("1")) {
                    MyDialog.dialog1Btn(mContext, getString(R.string.dev_list_live_limit), getString(R.string.ok), new MyDialog.Dialog1Listener() {
                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void centerOnclick() {
                            dismiss();
                        }
                    });
                } else {
                    DeviceInfoBean deviceInfoBean = deviceInfoBeanList.get(position);
                    // Marks this as a normal live view. The video-call path sets the flag to 1 on
                    // the same bean before opening ControlActivity.
                    deviceInfoBean.setIsVideoCall(0);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("lock", lock);
                    bundle.putString("lockPsd", lockPsd);
                    bundle.putString("publicStatus", "0");
                    bundle.putString("type", type);
                    bundle.putString("isShake", isShake);
                    bundle.putString("sid", sid);
                    bundle.putString("name", name);
                    bundle.putSerializable("camera", deviceInfoBean);
                    Intent intent = new Intent();
                    intent.setClass(mContext, ControlActivity.class);
                    intent.putExtras(bundle);
                    // Request code 5 sends the returned index, lock, delete and camera extras to
                    // the generic branch of onActivityResult.
                    startActivityForResult(intent, 5);
                }
            }
        });

        // Hides the guide text, the guide image and the buy link at start.
        add_tip_tv.setVisibility(View.GONE);
        guide_img.setVisibility(View.INVISIBLE);
        home_buy_device_tv.setVisibility(View.GONE);
        guide_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                // Picks one of three video addresses by channel constant and opens it in
                // WebViewActivity.
                if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)) {
                    url = "https://www.youtube.com/watch?v=Uc8FE1nLgWo";
                } else if ("x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {
                    url = "https://www.youtube.com/watch?v=rQOks5IkyFo";
                } else {
                    url = "https://youtu.be/PdroROlLxf0";
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                readyGo(WebViewActivity.class, bundle);
            }
        });
        // Listeners go on before the controller is attached and before any video is set.
        setupVideo();
        mediaController = new MediaController(mContext);
        mVideoView.setMediaController(mediaController);
        // Sorts and shows the initial list and builds the video-call dialog, which must exist
        // before any push reaches showVideoCallDialog.
        initDatas();
        handler.sendEmptyMessageDelayed(67, 5000);
        // Starts the push-token poll right away. It repeats every 3 s until a token is found.
        handler.sendEmptyMessage(-3);
        initGiveawayDialog();

        // The share-experience dialog is shown at start only when the user record's showShareExp
        // is "1".
        String showShareExp = UserInfoBean.getInstance().getUserJsonBean().getShowShareExp();
        if (showShareExp != null && showShareExp.equals("1")) {
            if (null != giveawayDialog) {
                giveawayDialog.show();
            }
        }
        // Runs only on Android 13 or later. There it asks for notification permission and creates
        // the call channel, while on lower versions no channel is created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            goNotice();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = mContext.getString(R.string.video_call_message);
                String channel_id = "video_call";
                // High importance lets call notifications pop up over other apps.
                NotificationChannel channel = new NotificationChannel(channel_id, name, NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("");
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                AudioAttributes soundAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();
                // The call channel uses the same raw ring sound that the in-app call dialog plays
                // through MediaPlayUtils.
                channel.setSound(Uri.parse("android.resource://" + Globals.getApplication().getPackageName() + "/" + R.raw.bu), soundAttributes);
                channel.setVibrationPattern(new long[]{100,
                        200, 300, 400, 500, 200, 300, 400, 500, 200, 300, 400, 500, 200, 300, 400, 500,
                        200, 300, 400, 500, 200, 300, 400, 500, 200, 300, 400, 500, 200, 300, 400, 500,
                        200, 300, 400, 500, 200, 300, 400, 500, 200, 300, 400, 500, 200, 300, 400, 500,
                        200, 300, 400, 500, 200, 300, 400, 500, 200, 300, 400, 500, 200, 300, 400, 500,
                        200, 300, 400, 500, 200, 300, 400, 500, 200, 300, 400, 500, 200, 300, 400, 500,
                        200, 300, 400, 500, 200, 300, 400, 500, 200, 300, 400, 500});
                channel.enableVibration(true);
                // Lets call notifications sound and vibrate even with Do Not Disturb on, where the
                // system allows it.
                channel.setBypassDnd(true);
                manager.createNotificationChannel(channel);

            }
        }

        ithkBindManager = new ITHKBindManager(mContext);
        ithkBindManager.setIthkRequestListener(this);

        // Model names come from the JSON cached in preferences when present; otherwise they are
        // fetched, and requestSuccess caches them and fills the map.
        String deviceModelName = SpUtil.getShareData("deviceModelName");
        if (StringUtil.isNotEmpty(deviceModelName)) {
            List<DevModelNameBean> deviceModelNameBeans = JSON.parseArray(deviceModelName, DevModelNameBean.class);
            initDevModeNameMap(deviceModelNameBeans);
        } else {
            getDevModelName();
        }
        // Built here with the list still empty, so the dialog and views exist before the first
        // scan result calls showBleDialog.
        initBleBindDeviceDialog();
    }

    private void checkBluetoothStatus() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {//判断手机蓝牙是否打开
                scanBleDevice();
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        }
    }

    /**
     * 如手机系统为 android 13 调用，则需要判断通知功能是否开启，如否则提示开启权限
     */
    private void goNotice() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, which matches the
        // version check at the call site.
        String[] perms = new String[]{Manifest.permission.POST_NOTIFICATIONS};
        if (!XXPermissions.isGranted(mContext, perms)) {
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.alarm_message_perssion_tip),
                    getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void rightOnclick() {
                            // A grant needs no further action. A denial marked do-not-ask-again
                            // offers to open the system permission settings, and a plain denial
                            // does nothing.
                            XXPermissions.with(mContext).permission(perms).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    if (doNotAskAgain) {
                                        MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.alarm_message_perssion_tip),
                                                getString(R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                                    @Override
                                                    public void dismiss() {

                                                    }

                                                    @Override
                                                    public void rightOnclick() {
                                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                                    }

                                                    @Override
                                                    public void leftOnclick() {

                                                    }
                                                });
                                    }
                                }
                            });
                        }

                        @Override
                        public void leftOnclick() {

                        }
                    });
        }
    }

    /**
     * 分享体验
     */
    private void initGiveawayDialog() {
        // Full-screen dialog shown once at start when the user record asks for it.
        giveawayDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_share_experience);
        Window dialogWindow = giveawayDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        giveawayDialogView(dialogWindow);
    }

    private void giveawayDialogView(Window window) {
        ImageView close_img = window.findViewById(R.id.close_img);
        ImageView giveaway_img = window.findViewById(R.id.giveaway_img);
        // Both closing the dialog and tapping its image send the same remind value "3" to the
        // server.
        close_img.setOnClickListener(v -> {
            ithkDeviceManager.setRemind("3");
            if (null != giveawayDialog) {
                giveawayDialog.dismiss();
            }
        });
        giveaway_img.setOnClickListener(v -> {
            if (null != giveawayDialog) {
                giveawayDialog.dismiss();
            }
            ithkDeviceManager.setRemind("3");

            // The chat page URL carries the user id, pcode, phone model, OS version and a fixed
            // problem tag as query parameters.
            String url = "http://help.camera.example:8118/pages/help/open_chat?uid=" + UserInfoBean.getInstance().getUserID() + "&pcode=" + ConfigInfo.pcode + "&phoneModel=" + Build.MODEL + "&osVersion=" + Build.VERSION.RELEASE + "&problem=Product_Marketing";
            Bundle bundle = new Bundle();
            bundle.putBoolean("showBack", true);
            bundle.putString("url", url);
            readyGo(WebViewActivity.class, bundle);

        });
    }


    private void goHelp() {
        // Below Android 13 the help page needs storage permission first. Only a full grant opens
        // it, and a permanent denial offers the settings screen.
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (XXPermissions.isGranted(mContext, perms)) {
            goToWeb();

        } else {
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.help_perssion),
                    getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void rightOnclick() {
                            XXPermissions.with(mContext).permission(perms).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (!allGranted) {
                                        return;
                                    }
                                    goToWeb();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    if (doNotAskAgain) {
                                        MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.help_perssion_tip),
                                                getString(R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                                    @Override
                                                    public void dismiss() {

                                                    }

                                                    @Override
                                                    public void rightOnclick() {
                                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                                    }

                                                    @Override
                                                    public void leftOnclick() {

                                                    }
                                                });
                                    }
                                }
                            });
                        }

                        @Override
                        public void leftOnclick() {

                        }
                    });
        }
    }

    private void goToWeb() {
        // The help URL carries the user id, pcode, phone model and OS version, plus ispub=1.
        String url = "http://help.camera.example/helps?uid=" + UserInfoBean.getInstance().getUserID() + "&pcode=" + ConfigInfo.pcode + "&phoneModel=" + Build.MODEL + "&osVersion=" + Build.VERSION.RELEASE + "&ispub=1";
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", true);
        bundle.putString("title", getString(R.string.view_help));
        bundle.putString("url", url);
        readyGo(WebViewActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending device-manager requests so their replies do not reach a destroyed
        // fragment.
        if (ithkDeviceManager != null) {
            ithkDeviceManager.cancelRequest();
        }
        // Drops any queued token-poll retry, which would otherwise keep firing every 3 s.
        handler.removeMessages(COMMIT_APN);
    }

    private void setupVideo() {
        // Plays as soon as the video is prepared. The seek listener above is not the one installed
        // here.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mVideoView.start();
            }
        });
        // At the end of playback it stops, hides the video and keeps the guide image invisible.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                stopPlaybackVideo();
                guide_img.setVisibility(View.INVISIBLE);
                mVideoView.setVisibility(View.GONE);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int arg1, int arg2) {
                stopPlaybackVideo();
                return true;// 异常处理后，将不再回调OnCompletionListener，返回值设置为true
            }
        });
    }

    private void stopPlaybackVideo() {
        // Errors from stopPlayback or show are printed and ignored so the completion and error
        // callbacks never throw.
        try {
            mVideoView.stopPlayback();
            mediaController.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDatas() {
        // Two sorts are used because Collections.sort is stable: the second, by orderId ascending,
        // keeps the first sort's status-descending order among devices with equal orderId.
        if (deviceInfoBeanList != null) {
            Collections.sort(deviceInfoBeanList, new Comparator<DeviceInfoBean>() {
                @Override
                public int compare(DeviceInfoBean o1, DeviceInfoBean o2) {
                    Integer s1 = o1.getStatus();
                    Integer s2 = o2.getStatus();
                    // Reversed comparison puts higher status first, so online (1) comes before
                    // offline (0) when orderIds tie.
                    return s2.compareTo(s1);
                }
            });
            Collections.sort(deviceInfoBeanList, new Comparator<DeviceInfoBean>() {
                @Override
                public int compare(DeviceInfoBean o1, DeviceInfoBean o2) {
                    // Integer.valueOf needs getOrderId to give a numeric value for every device,
                    // or the sort throws.
                    Integer s1 = Integer.valueOf(o1.getOrderId());
                    Integer s2 = Integer.valueOf(o2.getOrderId());
                    return s1.compareTo(s2);
                }
            });
        }

        // An empty or null list shows the add-device layout and turns the right button into a
        // reload that hides itself while loading.
        if (deviceInfoBeanList == null || deviceInfoBeanList.size() == 0) {
            llCaermaList.setVisibility(View.GONE);
            add_layout.setVisibility(View.VISIBLE);
            loadmoreList.setVisibility(View.GONE);
            pro_refresh.setVisibility(View.GONE);
            imgBtnRight.setVisibility(View.VISIBLE);
            imgBtnRight.setImageDrawable(getResources().getDrawable(R.mipmap.refresh));
            // setOnClickListener replaces the fragment-wide listener set in initViewsAndEvents, so
            // this lambda, not onClick, now handles the right button.
            imgBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pro_refresh.setVisibility(View.VISIBLE);
                    imgBtnRight.setVisibility(View.GONE);
                    loadCameraList();

                }
            });
        } else {
            // The non-empty case hides the add layout, shows the list and clears any loading
            // spinner.
            if (add_layout != null) {
                add_layout.setVisibility(View.GONE);
            }
            // A reload started by the refresh button above ends here too.
            pro_refresh.setVisibility(View.GONE);
            imgBtnRight.setVisibility(View.VISIBLE);
            loadmoreList.setVisibility(View.VISIBLE);
            llCaermaList.setVisibility(View.VISIBLE);
            if (isShowLarge) {
                imgBtnRight.setImageDrawable(getResources().getDrawable(R.mipmap.home_device_list_thumbnails));
            } else {
                imgBtnRight.setImageDrawable(getResources().getDrawable(R.mipmap.home_device_list_large));
            }
            // Replaces the right button's listener again so it toggles the list mode.
            imgBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowLarge = !isShowLarge;
                    SwitchLayout(isShowLarge);
                }
            });

            // The saved mode is applied every time initDatas runs, overriding any toggle made
            // since the last reload only when the preference differs.
            int intShareData = SpUtil.getIntShareData("list_mode");
            if (intShareData == THUMBNAILS_MODE) {
                isShowLarge = true;
                SwitchLayout(isShowLarge);
            } else {
                isShowLarge = false;
                SwitchLayout(isShowLarge);
            }


        }
        // Gives the adapter the current list reference, which matters after requestSuccess has
        // replaced the field with a new list.
        camera2Adapter.refresh(deviceInfoBeanList);
        UserInfoBean.getInstance().setDeviceInfoBeanList(deviceInfoBeanList);

        // The call dialog is rebuilt on every reload, and showVideoCallDialog rebinds its buttons
        // each time it opens.
        initVideoCallDialog();
    }

    private void loadCameraList() {
        Map<String, String> params = new HashMap<String, String>();
        String userId_2 = BaseApplication.getInstance().getUserId_2();
        // Only userId_2 is sent. The reply arrives later as GET_DEV_LIST in requestSuccess or
        // requestFail.
        ithkDeviceManager.getCameraList(userId_2);
    }

    private List<BaseEntity> getBaseEntities() {
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            list.add(new BaseEntity("" + i, "我的" + i));
        }
        return list;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Code 1 starts a visible pull-to-refresh, code 12 reloads quietly, and code 13
            // carries a video-call push.
            case 1:
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.autoRefresh();
                }
                break;
            case 12:
                loadCameraList();
                break;
            case 13:
                // Kept in the field so a status 0 call can be shown by onUserVisible once the tab
                // is visible.
                pushNoticBean = (PushNoticBean) eventCenter.getData();
                int status = pushNoticBean.getStatus();
                // The push id must parse as an int. It is also the notification id cancelled here
                // and when the dialog is answered or hung up.
                int id = Integer.parseInt(pushNoticBean.getId());

                // Status 1 and 2 ring and show the dialog right away and cancel the matching
                // system notification so the call is not shown twice.
                if (status == 1 || status == 2) {
                    Uri musicUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.bu);
                    MediaPlayUtils.getInstance().startPlay(musicUri, mContext);
                    manager.cancel(id);
                    showVideoCallDialog(pushNoticBean);
                }
                break;
            default:
                break;
        }


    }

    private void addDevice(int bindType) {
        // Camera permission is needed because binding starts by scanning a QR code. bindType is
        // passed as a string in DeviceBindBean.
        if (XXPermissions.isGranted(mContext, Manifest.permission.CAMERA)) {
            Bundle bundle = new Bundle();
            DeviceBindBean deviceBindBean = new DeviceBindBean();
            deviceBindBean.setBindType("" + bindType);
            bundle.putSerializable("deviceBindBean", deviceBindBean);
            readyGoForResult(ScanQrBindActivity.class, 0, bundle);
        } else {
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.camera_perssion),
                    getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void rightOnclick() {
                            XXPermissions.with(mContext).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // A partial grant does nothing, so the scan screen opens only
                                    // with full camera permission.
                                    if (!allGranted) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    DeviceBindBean deviceBindBean = new DeviceBindBean();
                                    deviceBindBean.setBindType("" + bindType);
                                    bundle.putSerializable("deviceBindBean", deviceBindBean);
                                    readyGoForResult(ScanQrBindActivity.class, 0, bundle);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    if (doNotAskAgain) {
                                        MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.camera_perssion_tip),
                                                getString(R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                                    @Override
                                                    public void dismiss() {

                                                    }

                                                    @Override
                                                    public void rightOnclick() {
                                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                                    }

                                                    @Override
                                                    public void leftOnclick() {

                                                    }
                                                });
                                    }
                                }
                            });
                        }

                        @Override
                        public void leftOnclick() {

                        }
                    });
        }
        // Dismisses the add menu as soon as the choice is made, even when the permission dialog is
        // still open.
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    private void initVideoCallDialog() {
        videoCallDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_video_call_msg);
        // Not cancelable, so the call dialog closes only through its hang-up or video buttons.
        videoCallDialog.setCancelable(false);
        Window dialogWindow = videoCallDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        // Zero dim keeps the screen behind the top banner fully visible.
        lp.dimAmount = 0f;
        dialogWindow.setAttributes(lp);
        // Shown at the top across the full width, like an incoming-call banner.
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.down_up_animation);
        call_img_vcd = dialogWindow.findViewById(R.id.call_img);
        title_tv_vcd = dialogWindow.findViewById(R.id.name_tv);
        content_tv_vcd = dialogWindow.findViewById(R.id.tip_tv);
        videoCall_img_vcd = dialogWindow.findViewById(R.id.video_img);
        hangUp_img_vcd = dialogWindow.findViewById(R.id.hang_up_img);
    }

    private void showVideoCallDialog(PushNoticBean pushNoticBean) {

        String sid = pushNoticBean.getSid();
        String title = pushNoticBean.getTitle();
        String text = pushNoticBean.getText();
        int id = Integer.parseInt(pushNoticBean.getId());
        // Resets the lookup state so a call for an unknown sid cannot reuse the device from a
        // previous call.
        videoCassIndex = 0;
        deviceInfoBeanTemp = null;

        if (null != videoCallDialog) {
            videoCallDialog.show();
            // The thumbnail is looked up only in the memory cache under IMGPATH + sid + ".jpg". On
            // a miss the default video icon is shown.
            String localPath = com.solrinor.utils.ConfigInfo.IMGPATH + sid + ".jpg";
            Bitmap bitmap = NativeDeviceImageLoader.getInstance().getBitmapFromMemCache(localPath);
            if (bitmap == null) {
                call_img_vcd.setImageResource(R.mipmap.video_icon);
            } else {
                call_img_vcd.setImageBitmap(bitmap);
            }
            title_tv_vcd.setText(title);
            content_tv_vcd.setText(text);
        }

        // Counts positions until the sid matches. A match at the third device gives index 2, while
        // no match leaves index equal to the list size and deviceInfoBeanTemp null. Every device
        // sid must be non-null.
        for (DeviceInfoBean deviceInfoBean : deviceInfoBeanList) {
            if (deviceInfoBean.getSid().equals(sid)) {
                deviceInfoBeanTemp = deviceInfoBean;
                break;
            }
            videoCassIndex++;
        }

        // Hang-up stops the ring, closes the dialog and removes the system notification.
        hangUp_img_vcd.setOnClickListener(v -> {
            MediaPlayUtils.getInstance().stop();
            videoCallDialog.dismiss();
            manager.cancel(id);
        });
        // Answering works only when the device was found. It sets the video-call flag to 1 before
        // opening live view through the same checks as a normal tap.
        videoCall_img_vcd.setOnClickListener(v -> {
            if (deviceInfoBeanTemp != null) {
                videoCallDialog.dismiss();
                MediaPlayUtils.getInstance().stop();
                deviceInfoBeanTemp.setIsVideoCall(1);
                goToVideo(deviceInfoBeanTemp, videoCassIndex);
                manager.cancel(id);
            }
        });
    }

    private void goToVideo(DeviceInfoBean deviceInfoBeanTemp, int position) {
        int status = deviceInfoBeanTemp.getStatus();
        int init = deviceInfoBeanTemp.getInit();
        String lock = deviceInfoBeanTemp.getLock();
        String lockPsd = deviceInfoBeanTemp.getLockPsd();
        String type = deviceInfoBeanTemp.getType();
        String isShake = deviceInfoBeanTemp.getIsShake();
        String name = deviceInfoBeanTemp.getName();
        String sleepMode = deviceInfoBeanTemp.getSleepMode();
        String sid = deviceInfoBeanTemp.getSid();

        // Same guards as onPlayClick: sleep mode first, then status 2, then the first-play lock,
        // so a call for a sleeping device only toasts.
        if (sleepMode != null && sleepMode.equals("1")) {
            Toast.makeText(mContext, R.string.sleep_mode_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        if ((status == 2)) {
            Toast.makeText(mContext, R.string.dev_info_updating, Toast.LENGTH_SHORT).show();
            return;
        }

        if (init == 0 && lock.equals("1")) {
            MyDialog.dialog1Btn(mContext, getString(R.string.dev_list_live_limit), getString(R.string.ok), new MyDialog.Dialog1Listener() {
                @Override
                public void dismiss() {

                }

                @Override
                public void centerOnclick() {
                    dismiss();
                }
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("lock", lock);
            bundle.putString("lockPsd", lockPsd);
            bundle.putString("publicStatus", "0");
            bundle.putString("type", type);
            bundle.putString("isShake", isShake);
            bundle.putString("sid", sid);
            bundle.putString("name", name);
            bundle.putSerializable("camera", deviceInfoBeanTemp);
            Intent intent = new Intent();
            intent.setClass(mContext, ControlActivity.class);
            intent.putExtras(bundle);
            // Shares request code 5 with normal live view, so returning from a call updates the
            // list through the same onActivityResult path.
            startActivityForResult(intent, 5);
        }


    }

    private void goVideoCall(String sid) {

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, and the add-menu rows use bind type 1 for 4G cameras and
        // 0 for the others.
        if (v == add_4gcamera_ll) {
            addDevice(1);
        }
        if (v == add_camera_ll) {
            addDevice(0);
        }
        // Clears BaseAppManager, then opens ReadyCameraActivity with request code 0 on every
        // channel branch.
        if (v == home_add_device_btn) {
            BaseAppManager.getInstance().clear();
            if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {
                readyGoForResult(ReadyCameraActivity.class, 0);
            } else if ("x10-linked".equals(ConfigInfo.CHANNEL_FEMII)) {
                readyGoForResult(ReadyCameraActivity.class, 0);
            } else {
                readyGoForResult(ReadyCameraActivity.class, 0);
            }
        }
        if (v == imgBtnLeft) {
            BaseAppManager.getInstance().clear();
            if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {
                readyGoForResult(ReadyCameraActivity.class, 0);
            } else if ("x10-linked".equals(ConfigInfo.CHANNEL_FEMII)) {
                readyGoForResult(ReadyCameraActivity.class, 0);
            } else {
                readyGoForResult(ReadyCameraActivity.class, 0);
            }
        }
        // Reached only while the fragment is still the right button's listener, because initDatas
        // replaces it.
        if (v == imgBtnRight) {
            isShowLarge = !isShowLarge;
            SwitchLayout(isShowLarge);
        }
        // Opens the buy page from a string resource in WebViewActivity.
        if (v == home_buy_device_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.add_not_device));
            bundle.putString("url", getString(R.string.dev_list_buy_links));
            readyGo(WebViewActivity.class, bundle);
        }
    }

    private void SwitchLayout(boolean isShowLarge) {
        // Saves the list's top and the first child's top before the adapter is reattached. An
        // empty list gives itemTop 0.
        itemIndex = loadmoreList.getTop();
        View view = loadmoreList.getChildAt(0);
        itemTop = view != null ? view.getTop() : 0;
        /**
         * 1-大图模式 | 2-缩略模式
         */
        if (isShowLarge) {
            imgBtnRight.setImageDrawable(getResources().getDrawable(R.mipmap.home_device_list_thumbnails));
            // The layout resource must be set before setAdapter so the recreated view holders
            // inflate the chosen item layout.
            camera2Adapter.setLayoutResource(R.layout.item_camera_list_small);
            SpUtil.putIntShareData("list_mode", THUMBNAILS_MODE);
        } else {
            imgBtnRight.setImageDrawable(getResources().getDrawable(R.mipmap.home_device_list_large));
            camera2Adapter.setLayoutResource(R.layout.item_camera_list_big);
            SpUtil.putIntShareData("list_mode", LARGE_MODE);
        }
        // Setting the same adapter again drops the current view holders, so every row is inflated
        // with the new layout.
        loadmoreList.setAdapter(camera2Adapter);
        camera2Adapter.notifyDataSetChanged();

        // The row refresh and help listeners are set again on each mode switch.
        camera2Adapter.setOnRefreshClickLitener(new CameraAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                ptrClassicFrameLayout.autoRefresh();
            }
        });

        camera2Adapter.setOnHelpClickLitener(new CameraAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // As imgBtnService: storage is not granted on Android 13 and later, so help opens
                // directly there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    goHelp();
                } else {
                    goToWeb();
                }
            }
        });

        try {
            loadmoreList.setScrollingTouchSlop(itemIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void commitApn(final String pid) {
        // Runs the submit off the main thread. The manager reports back through requestSuccess or
        // requestFail with COMMIT_APN.
        commitApnThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Locale locale = getResources().getConfiguration().locale;
                String country = locale.getCountry();
                // The push type sent is "al" for the channel that reads its token from the cloud
                // push service and "fcm" for the rest, matching the token source chosen in the
                // handler.
                String phoneType = "x10-linked".equals(ConfigInfo.CHANNEL_UVRM2M) ? "al" : "fcm";
                ithkDeviceManager.commitApn(country, pid, phoneType, "in");
            }
        });
        commitApnThread.start();
    }

    @Override
    public void showError(String errorMessage) {
        super.showError(errorMessage);
        hideLoading();

        // The error view's retry listener is empty, so tapping it does nothing.
        toggleShowError(true, errorMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();

        // Saves the position before pausing so mSeekPosition matches the paused frame.
        if (mVideoView.canPause()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
        // Stops any BLE scan so results do not keep arriving and opening the dialog while the
        // fragment is paused.
        BleClientManager.getClient(mContext).stopSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Waits 30 ms, then scans only when all three Bluetooth and location permissions are
        // granted and Bluetooth is on. It never asks for permissions here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                String[] perms = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_FINE_LOCATION};
                if (XXPermissions.isGranted(mContext, perms) && null != bluetoothAdapter
                        && bluetoothAdapter.isEnabled()) {
                    scanBleDevice();
                }
            }
        }, 30);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 refreshes the list when cloudStatus is "1", then falls through to the
        // generic result handling below. data must be non-null for this code.
        if (requestCode == 2) {
            String is_bind_camera = data.getExtras().getString("cloudStatus");
            if (StringUtil.isNotEmpty(is_bind_camera) && is_bind_camera.equals("1")) {
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.autoRefresh();
                }
            }
        } else if (requestCode == REQUEST_ENABLE_BT){
            // Once the user turns Bluetooth on, the pre-bind dialog is shown. This code never
            // reaches the generic handling.
            if (resultCode == Activity.RESULT_OK && blePreDialog != null){
                blePreDialog.show();
            }
            return;
        }
        Activity activity = (Activity) mContext;
        // Generic results need RESULT_OK. They handle, in order, logout, a new binding, a camera
        // update or delete, and a lock change.
        if (resultCode == activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String lock = bundle.getString("lock");
            int index = bundle.getInt("index");
            boolean isExitLogin = bundle.getBoolean("isExitLogin");
            // A logout from a child screen finishes the host activity and opens login, ignoring
            // every other extra.
            if (isExitLogin) {
                getActivity().finish();
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            // Any non-null "add" extra means a device was bound, so the list refreshes from the
            // server.
            if (bundle.getString("add") != null) {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.bind_device_succeed));
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.autoRefresh();
                }
            }

            // The "camera" extra comes from ControlActivity, and "index" must match its position
            // in deviceInfoBeanList.
            if (bundle.getSerializable("camera") != null) {
                int cameraIndex = bundle.getInt("index");
                boolean isDelete = bundle.getBoolean("delete");
                // Deleting removes the device at that index and calls initDatas to re-sort and
                // switch to the empty layout if none remain.
                if (isDelete) {
                    deviceInfoBeanList.remove(cameraIndex);
                    UserInfoBean.getInstance().setDeviceInfoBeanList(deviceInfoBeanList);
                    initDatas();
                } else {
                    DeviceInfoBean deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("camera");
                    // Updating replaces the device in place in the fragment list, the singleton
                    // and the adapter's list, then redraws without re-sorting.
                    deviceInfoBeanList.set(cameraIndex, deviceInfoBean);
                    UserInfoBean.getInstance().setDeviceInfoBeanList(deviceInfoBeanList);
                    if (camera2Adapter.getList() != null && deviceInfoBean != null) {
                        camera2Adapter.getList().set(cameraIndex, deviceInfoBean);
                    }
                    camera2Adapter.notifyDataSetChanged();
                }
            }
            // A returned lock updates the device at "index" in both the fragment list and the
            // adapter's list.
            if (lock != null) {
                deviceInfoBeanList.get(index).setLock(lock);
                UserInfoBean.getInstance().setDeviceInfoBeanList(deviceInfoBeanList);
                DeviceInfoBean deviceInfo = (DeviceInfoBean) camera2Adapter.getList().get(index);
                deviceInfo.setLock(lock);
                camera2Adapter.getList().set(index, deviceInfo);
                camera2Adapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * Treats a null, finishing or destroyed activity as destroyed, so late replies don't touch
     * views.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void requestSuccess(String json, String data, int type, Object obj) {
        // Replies that arrive after the host activity is gone are dropped before any view is
        // touched.
        if (isDestroy(getActivity())) {
            return;
        }
        // Ends the pull spinner for every request type, not only the device list.
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }

        if (type == RequestType.GET_DEV_LIST.code) {
            // Only an "OK" status parses the payload. Any other status hides the spinner and
            // restores the right button, keeping the old list.
            if (json.equals("OK")) {
                SolrinorJsonBean solrinorJsonBean = JSON.parseObject(data, SolrinorJsonBean.class);
                List<AdmobBean> admobList = solrinorJsonBean.getAdmobList();
                BaseApplication.getInstance().setAdmobList(admobList);
                CloudBean cloudBean = solrinorJsonBean.getCloudBean();
                if (cloudBean != null) {
                    String trialDuration = cloudBean.getTrialDuration();
                    BaseApplication.getInstance().setTrialDuration(trialDuration);
                }
                //绑定vx账号
                if (solrinorJsonBean.getUserBean() != null && solrinorJsonBean.getUserBean().getRelWeixin() != null) {
                    UserInfoBean.getInstance().setRelWeixin(solrinorJsonBean.getUserBean().getRelWeixin());
                }
                // Replaces the field with the server's list, and initDatas then passes that same
                // list to the adapter and the singleton.
                deviceInfoBeanList = solrinorJsonBean.getResult();
                initDatas();
            } else {
                pro_refresh.setVisibility(View.GONE);
                imgBtnRight.setVisibility(View.VISIBLE);
            }
        } else if (type == RequestType.COMMIT_APN.code) {
            // Status strings are trimmed and matched without case. ERROR, NOUSR and any unknown
            // value are each sent to the handler as a message id.
            if (json.trim().equalsIgnoreCase("OK")) {
                handler.sendEmptyMessage(R.id.COMMITAPN_OK);
                Log.i(TAG, "提交APN成功");
            } else if (json.trim().equalsIgnoreCase("ERROR")) {
                Log.e(TAG, "提交APN错误");
                handler.sendEmptyMessage(R.id.COMMITAPN_ERROR);
            } else if (json.trim().equalsIgnoreCase("NOUSR")) {
                handler.sendEmptyMessage(R.id.COMMITAPN_NOUSR);
                Log.e(TAG, "提交APN，用户不存在");
            } else {
                handler.sendEmptyMessage(R.id.COMMITAPN_ERROR);
                Log.e(TAG, "提交APN错误");
            }
        } else if (type == RequestType.GET_DEV_MODEL_NAME.code) {
            // The model list is read from the "result" field, cached raw in preferences, and added
            // to the type-to-model map.
            JSONObject jsonObject = JSON.parseObject(data);
            String resultJson = jsonObject.getString("result");
            List<DevModelNameBean> deviceModelNameBeans = JSON.parseArray(resultJson, DevModelNameBean.class);
            SpUtil.putShareData("deviceModelName", resultJson);
            initDevModeNameMap(deviceModelNameBeans);
        }
    }

    @Override
    public void requestFail(int errCode, String errMsg, int type) {
        // Closes any progress dialog and ends the pull spinner whichever request failed.
        CustomProgress.closeprogress();
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        //提交APN失败
        if (type == RequestType.COMMIT_APN.code) {
            // A failed submit raises the same push-ID toast as an ERROR reply.
            handler.sendEmptyMessage(R.id.COMMITAPN_ERROR);
        } else if (type == RequestType.GET_DEV_LIST.code) {
            pro_refresh.setVisibility(View.GONE);
            imgBtnRight.setVisibility(View.VISIBLE);
        } else if (type == RequestType.GET_DEV_MODEL_NAME.code){
            // A failed model-name fetch retries after 1000 ms, again on each failure, with no
            // limit.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    getDevModelName();
                }
            }, 1000);
        }
    }

    /**
     * Keys models by type. A later entry with the same type replaces the earlier one, and a null
     * list leaves the map unchanged.
     */
    private void initDevModeNameMap(List<DevModelNameBean> deviceModelNameBeans) {
        if (deviceModelNameBeans != null) {
            for (DevModelNameBean devModelNameBean : deviceModelNameBeans) {
                String type = devModelNameBean.getType();
                devModelNameBeanMap.put(type, devModelNameBean);
            }
        }
    }

    private void blePerms(String perms[]) {
        XXPermissions.with(mContext).permission(perms).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (!allGranted) {
                    return;
                }
                if (devModelNameBeanMap.size() == 0) {
                    getDevModelName();
                } else {
                    if (blePreDialog != null) {
                        blePreDialog.show();
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (doNotAskAgain) {
                    MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.ble_perssion_tip),
                            getString(R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                @Override
                                public void rightOnclick() {
                                    XXPermissions.startPermissionActivity(mContext, permissions);
                                }

                                @Override
                                public void leftOnclick() {

                                }

                                @Override
                                public void dismiss() {

                                }
                            });
                }
            }
        });
    }

    /**
     * Filled from the model-name list. scanBleDevice looks up the advertised type here to show a
     * model name instead of the raw device name.
     */
    private Map<String, DevModelNameBean> devModelNameBeanMap = new HashMap<>();
    /**
     * Keyed by MAC so each device is parsed only once per scan. It is cleared when a new scan
     * starts.
     */
    private Map<String, SearchResult> bleMap = new HashMap<>();
    /**
     * Devices found in the current scan, in discovery order. The BLE dialog adapter shows this
     * list.
     */
    private List<BlueControlBean> blueControlBeanList = new ArrayList<>();

    public List<BlueControlBean> initData() {

        blueControlBeanList = new ArrayList<>();
        BlueControlBean blueControlBean1 = new BlueControlBean();
        blueControlBean1.setName("JHB");
        blueControlBeanList.add(blueControlBean1);
        return blueControlBeanList;

    }

    //扫描蓝牙设备
    private void scanBleDevice() {
        // New collections at each scan start, so devices from earlier scans are not listed again
        // and can be found afresh.
        bleMap = new HashMap<>();
        blueControlBeanList = new ArrayList<>();
        // Scans BLE only, for 30000 ms, before the library stops on its own; onPause stops it
        // sooner.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(30000)   // 扫描BLE设备30s
                .build();
        BleClientManager.getClient(mContext).search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                String name = device.getName();
                String mac = device.getAddress();
                // Only the first result for each MAC is parsed. Later reports from the same device
                // are ignored.
                SearchResult deviceVal = bleMap.get(mac);
                if (deviceVal == null) {
                    bleMap.put(mac, device);
                    byte[] scanRecord = device.scanRecord;
                    Beacon beacon = new Beacon(scanRecord);
                    List<BeaconItem> beaconItemList = beacon.mItems;
                    for (BeaconItem item : beaconItemList) {
                        // 0xFF is the manufacturer-specific data type of the Bluetooth advertising
                        // format, and only those items are examined.
                        if (item.type == 0XFF) {
                            byte[] bytes = item.bytes;
                            // At least 14 bytes are needed: a 2-byte code at 1..2, a 7-byte type
                            // at 3..9 and a 4-byte sid at 10..13.
                            if (bytes == null || bytes.length < 14) {
                                continue;
                            }
                            byte[] b1 = new byte[2];
                            byte[] b2 = new byte[7];
                            byte[] b3 = new byte[4];
                            System.arraycopy(bytes, 1, b1, 0, 2);
                            // The two bytes after the first are turned into an int by
                            // BlueBindClient.bytesToInt and compared with the fixed code below;
                            // any other value skips the item.
                            int bytesToInt = BlueBindClient.bytesToInt(b1);
                            // 厂商指定状态码 0x4A48
                            if (19016 == bytesToInt) {
                                System.arraycopy(bytes, 3, b2, 0, 7);
                                System.arraycopy(bytes, 10, b3, 0, 4);
                                // The type and sid are decoded from their byte slices as UTF-8
                                // text.
                                String type = new String(b2, StandardCharsets.UTF_8);
                                String sid = new String(b3, StandardCharsets.UTF_8);
                                DevModelNameBean devModelNameBean = devModelNameBeanMap.get(type);
                                BlueControlBean blueControlBean = new BlueControlBean();
                                // Uses the model's display name when the type is known and
                                // otherwise keeps the advertised name.
                                name = devModelNameBean != null ? devModelNameBean.getName() : name;
                                blueControlBean.setName(name);
                                blueControlBean.setMac(mac);
                                blueControlBean.setSid(sid);
                                blueControlBean.setType(type);
                                blueControlBeanList.add(blueControlBean);
                                // Every matching device refreshes the dialog right away, so it
                                // opens on the first match and grows as more are found.
                                showBleDialog();
                            }
                        }
                    }
                }

            }

            @Override
            public void onSearchStopped() {

            }

            @Override
            public void onSearchCanceled() {

            }
        });
    }

    /**
     * Views for the BLE device dialog. initBleBindDeviceDialog builds them once, and showBleDialog
     * rebuilds the grid each time a device is found.
     */
    private CustomDialog bleDialog;
    private BleDeviceAdapter bleDeviceAdapter;
    private ItemDecoration itemDecoration;
    private RecyclerView dev_recyclerView;
    private GridLayoutManager gridLayout;
    private Window window;
    private TextView bledialog_tv_title;
    /**
     * Device the user picked in the grid. showBleDialog also sets it to the adapter's selected
     * index after each rebuild.
     */
    private BlueControlBean mBlueControlBean;

    private void initBleBindDeviceDialog() {
        // The dialog and its window are made once; on later calls only the views and listeners
        // below are bound again.
        if (bleDialog == null) {
            bleDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_ble_device_list);
            bleDialog.setCancelable(true);
            window = bleDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.up_down_animation);
        }

        ImageView close_img = window.findViewById(R.id.close_img);
        bledialog_tv_title = window.findViewById(R.id.tv_title);
        bledialog_tv_title.setText(getString(R.string.ble_device_tip, "" + blueControlBeanList.size()));
        dev_recyclerView = window.findViewById(R.id.view_list);
        Button add_btn = window.findViewById(R.id.add_btn);
        add_btn.setClickable(false);
        // Opens ReadyCameraActivity with a Bluetooth bind bean holding the picked device's sid.
        // With no device picked it opens with an empty bundle.
        add_btn.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            if (mBlueControlBean != null){
                                String sid = mBlueControlBean.getSid();
                                DeviceBindBean deviceBindBean = new DeviceBindBean();
                                deviceBindBean.setSid(sid);
                                deviceBindBean.setBindType(BindTypeEnum.BLUE_TOOTH.getCode());
                                deviceBindBean.setBlueControlBean(mBlueControlBean);
                                bundle.putSerializable("deviceBindBean", deviceBindBean);
                            }
                            readyGo(ReadyCameraActivity.class, bundle);
                            bleDialog.dismiss();
                        }

        );
        close_img.setOnClickListener(v -> {
            bleDialog.cancel();
        });
        if (bleDeviceAdapter == null) {
            // The grid always has 6 spans. SpanCounts is the device count capped at 3, so 2
            // devices give 2 and 5 devices give 3.
            gridLayout = new GridLayoutManager(mContext, mSpanSize);
            SpanCounts = blueControlBeanList.size() < mSpanShowSize ? blueControlBeanList.size() : mSpanShowSize;
            itemDecoration = new ItemDecoration(SpanCounts, mSpanShowSize, 30);
            dev_recyclerView.addItemDecoration(itemDecoration);
            dev_recyclerView.setLayoutManager(gridLayout);
            gridLayout.setSpanSizeLookup(new SpanSizeLookup(SpanCounts));
            bleDeviceAdapter = new BleDeviceAdapter(blueControlBeanList, mContext);
            dev_recyclerView.setAdapter(bleDeviceAdapter);
            // Redraws 200 ms later, posted on a Handler bound to the calling thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    bleDeviceAdapter.notifyDataSetChanged();

                }
            }, 200);
            ViewDataUtils.setButtonClickableStyle(mContext, add_btn, true);
            bleDeviceAdapter.setOnItemClickListener(new BleDeviceAdapter.OnItemClickListener() {
                @Override
                public void add(BlueControlBean blueControlBean, int position) {
                    mBlueControlBean = blueControlBean;
                }
            });

        } else {
            // Later calls keep the adapter and only give it the current list.
            bleDeviceAdapter.refresh(blueControlBeanList);
        }

    }

    private void showBleDialog() {
        if (bledialog_tv_title != null) {
            bledialog_tv_title.setText(getString(R.string.ble_device_tip, "" + blueControlBeanList.size()));
        }
        // Updates the count in the title, then shows the dialog only when it is not already
        // showing.
        if (null != bleDialog && !bleDialog.isShowing()) {
            bleDialog.show();
        }
        // With at least one device, the grid layout, decoration and adapter are all rebuilt so
        // SpanCounts follows the new device count.
        if (bleDeviceAdapter != null && blueControlBeanList.size() > 0) {
            gridLayout = new GridLayoutManager(mContext, mSpanSize);
            SpanCounts = blueControlBeanList.size() < mSpanShowSize ? blueControlBeanList.size() : mSpanShowSize;
            // The old decoration is removed first; RecyclerView keeps every added decoration, so
            // the spacing would otherwise stack up.
            dev_recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = new ItemDecoration(SpanCounts, mSpanShowSize, 30);
            dev_recyclerView.addItemDecoration(itemDecoration);
            dev_recyclerView.setLayoutManager(gridLayout);
            gridLayout.setSpanSizeLookup(new SpanSizeLookup(SpanCounts));
            bleDeviceAdapter = new BleDeviceAdapter(blueControlBeanList, mContext);
            dev_recyclerView.setAdapter(bleDeviceAdapter);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    bleDeviceAdapter.notifyDataSetChanged();
                }
            }, 200);
            bleDeviceAdapter.setOnItemClickListener(new BleDeviceAdapter.OnItemClickListener() {
                @Override
                public void add(BlueControlBean blueControlBean, int position) {
                    mBlueControlBean = blueControlBean;
                }
            });
            // After a rebuild the picked device resets to the item at the new adapter's select
            // index, which must be within the list.
            int selectIndex = bleDeviceAdapter.getSelectIndex();
            mBlueControlBean =blueControlBeanList.get(selectIndex);
        }
    }

    /**
     * The reply comes back as GET_DEV_MODEL_NAME, which caches the names and fills
     * devModelNameBeanMap.
     */
    private void getDevModelName(){
        ithkBindManager.getDevModelName();
    }
}
