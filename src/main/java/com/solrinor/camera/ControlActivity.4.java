package com.solrinor.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.camera.BaseApplication;
import com.camera.activity.WebViewActivity;
import com.solrinor.utils.CustomProgress;
import com.solrinor.adapter.MyExpandableListView2;
import com.camera.bean.AlbumListBean;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.SimCardInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.constants.HttpConstants;
import com.solrinor.constants.SpConstants;
import com.solrinor.http.ServiceApI;
import com.camera.log.Log;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.SpUtil;
import com.solrinor.widgets.ChoiceBorderView;
import com.solrinor.widgets.LockPatternView;
import com.x10_linked.cam.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlActivity extends MediaActivity implements View.OnClickListener, LockPatternView.OnPatternListener  {
    private static final String TAG;

    private View alarmAreaBtnLL;
    private ImageView alarm_back_img;
    private Button btn_ok;
    private Button alarmArea_btn;
    private Button securityArea_btn;

    //歌曲列表弹框
    private PopupWindow songListWindow = null;
    private ImageView cir_song_img;//圆形歌曲播放端图标
    ExpandableListView	expandableListView;
    private List<AlbumListBean> albumListBeans;


    private  ChoiceBorderView choiceBorderView;

    private String sid;
    private int netChannel;

    private int alarmAreaTag = 0;//0 报警区域 1 安防区域
    private View video_rl_1;
    private View video_rl_2;
    private View video_rl_3;
    private View video_rl_4;
    private View videoWallSwitch_ll_v;

    // 当前选中 歌曲 的下标
    private int c_pPos = -1;
    private int c_cPos = -1;

    private int n_position = -1;
    private List<DeviceInfoBean> deviceInfoBeansAll = new ArrayList<>();
    private int requestTimeOut = 20;

    /**
     * 初始化移动侦测设置
     */
    private void initViewMoveAlarmSet(){

        alarmAreaBtnLL = findViewById(R.id.alarmAreaBtnLL);
        alarmArea_btn = (Button) findViewById(R.id.alarmArea_btn);
        securityArea_btn = (Button) findViewById(R.id.securityArea_btn);
        alarm_back_img = (ImageView) findViewById(R.id.alarm_back_img);
        btn_ok = (Button) findViewById(R.id.ok_btn);

        alarm_back_img.setVisibility(View.VISIBLE);

        alarm_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        // The click lambdas read choiceBorderView only when clicked, so assigning it later in this
        // method is enough.
        alarmArea_btn.setOnClickListener((v) ->{
            // alarmAreaTag 0 marks an alarm area, drawn in red. The value is sent as zoneSecurity.
            alarmAreaTag = 0;
            choiceBorderView.setRectColor(getResources().getColor(R.color.red),getResources().getString(R.string.alarm_area_lable));
            alarmArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn, null));
            securityArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn2, null));
        });

        securityArea_btn.setOnClickListener((v) -> {
            // alarmAreaTag 1 marks a security area, drawn in green.
            alarmAreaTag = 1;
            choiceBorderView.setRectColor(getResources().getColor(R.color.color_green),getResources().getString(R.string.security_area_lable));
            securityArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn, null));
            alarmArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn2, null));
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SpUtil.getShareData("token");
                String uid = UserInfoBean.getInstance().getUserID();
                String mac = UserInfoBean.getInstance().getMacAddress();
                String umac = UserInfoBean.getInstance().getUMac();
                String pcode = ConfigInfo.pcode;

                // The positions are read in the order width start, width end, height start, height
                // end.
                int []coordinatePositions =  choiceBorderView.getCoordinatePositions();
                Map<String, String> params = new HashMap<>();
                params.put("widthStart",coordinatePositions[0]+"");
                params.put("widthEnd",coordinatePositions[1]+"");
                params.put("heightStart",coordinatePositions[2]+"");
                params.put("heightEnd",coordinatePositions[3]+"");
                params.put("sid",sid);
                params.put("uid", uid);
                params.put("mac", mac);
                params.put("umac", umac);
                params.put("pcode", pcode);
                params.put("token", token);
                params.put("zoneSecurity", alarmAreaTag+"");

                CustomProgress.openprogress(mContext,getString(R.string.normal_wait));
                ServiceApI.getInstance().doPostRequest((Activity)mContext,TAG,params,HttpConstants.Paths.setAlarmArea, ControlActivity.this);
            }
        });

        choiceBorderView = findViewById(R.id.zoom_choiceborder_view);
        choiceBorderView.setOnViewTouchEventChanged(new ChoiceBorderView.onViewTouchEventChanged() {
            @Override
            public void onViewPositionChange(MotionEvent event, int left, int top, int right, int bottom) {
                int action = event.getAction();
                // The buttons fade out while the border is being dragged and come back on release,
                // so they do not cover the area being chosen.
                if (action == MotionEvent.ACTION_DOWN) {
                    fadeOut(btn_ok);
                    fadeOut(alarmArea_btn);
                    fadeOut(securityArea_btn);
                } else if (MotionEvent.ACTION_UP == action) {
                    fadeIn(btn_ok);
                    fadeIn(alarmArea_btn);
                    fadeIn(securityArea_btn);
                }
            }
        });

    }

    /**
     * Shows a hidden view and animates its alpha from startAlpha to endAlpha over duration
     * milliseconds.
     */
    public static void fadeIn(View view, float startAlpha, float endAlpha, long duration) {
        // An already visible view is not animated again, so repeated up events do nothing visible.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Fades a view in over 400 ms and enables it.
     */
    public static void fadeIn(View view) {
        fadeIn(view, 0f, 1f, 400);
        // The view is re-enabled even when it was already visible.
        view.setEnabled(true);
    }

    /**
     * Disables a visible view, fades it out over 400 ms and sets it to GONE.
     */
    public static void fadeOut(View view) {
        // A view that is already hidden keeps its enabled state and is not animated.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        // The view is disabled before it is hidden, so it takes no clicks during the fade.
        view.setEnabled(false);
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(400);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }


    /**
     * 歌曲列表
     * @param view
     */
    void initSongView(View view) {
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);

        view.findViewById(R.id.imgbtnRight).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songListWindow != null) {
                    songListWindow.dismiss();
                }

            }
        });
        TextView mTvTitle = view.findViewById(R.id.tvTitle);
        mTvTitle.setText(getString(R.string.song_list));

        expandableListView.setGroupIndicator(null);//去掉系统自带的下拉图标
        expandableListView.setSelector(new ColorDrawable(getResources().getColor(R.color.color_AAFD7922)));
        //点击事件设为true 去掉箭头，不可点击
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups can never be collapsed.
                return true;
            }
        });

        //子item的点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


                String songId = albumListBeans.get(groupPosition).getSongList().get(childPosition).getEId();//歌曲的ID
                String songName = albumListBeans.get(groupPosition).getSongList().get(childPosition).getSongName();//歌曲名称
                albumListBeans.get(groupPosition).getSongList().get(childPosition).isChecked();
                String songModel = deviceInfoBean.getSongModel();

                // Tapping the song that is already selected stops it and clears the selection to
                // -1/-1. Tapping any other song plays it and becomes the selection.
                if ((c_pPos == groupPosition && c_cPos == childPosition)) {
                    //歌曲暂停
                    parent.setSelector(new ColorDrawable(0)); // 重置选中颜色
                    // A null or "0" song model uses the HTTP playSong request with a progress
                    // dialog. Any other model sends the command over the UDP socket on a
                    // background thread.
                    if (songModel != null && !songModel.equals("0")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                controlUDPSocket.setSongControl("lullabyPause", songName, "");
                            }
                        }).start();
                    }else{
                        CustomProgress.openprogress(mContext,"");
                        playSong("stop", songId, "","");
                    }

                    c_pPos = -1;
                    c_cPos = -1;
                }else {
                    parent.setSelector(new ColorDrawable(getResources().getColor(R.color.color_AAFD7922)));
                    if(songModel !=null && !songModel.equals("0")){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The image tag must hold an Integer, or this cast fails. Tag 0
                                // sends mode "1", tag 1 sends mode "3", and any other tag sends an
                                // empty mode.
                                int flag= (int)cir_song_img.getTag();
                                String mode="";
                                if(flag==0){
                                    mode="1";
                                }
                                else if(flag==1){
                                    mode="3";
                                }
                                controlUDPSocket.setSongControl("lullabyPlay", songName, mode);
                            }
                        }).start();
                    }else{
                        CustomProgress.openprogress(mContext);
                        playSong("play", songId, "","");
                    }
                    c_pPos=groupPosition;
                    c_cPos=childPosition;
                }
                return false;
            }
        });
    }

    private void setAdapter(List<AlbumListBean> albumListBeans) {
        // A null list leaves the previous adapter in place.
        if (albumListBeans != null) {
            adapter = new MyExpandableListView2(mContext, albumListBeans);
            expandableListView.setAdapter(adapter);
            // The count is taken while all groups are still collapsed, so it equals the group
            // count. Expanding groups inside the loop does not change the bound.
            int count=expandableListView.getCount();
            for(int i=0;i<count;i++){
                expandableListView.expandGroup(i);
            }
        }
    }


    /**
     *
     * 获取歌曲列表
     */
    private void getSongList(String sid){

        String exp = SpUtil.getShareData(SpConstants.expLocalPub);
        String mod = SpUtil.getShareData("modLocalPub");
        String pcode = ConfigInfo.pcode;
        String token = SpUtil.getShareData("token");
        String uid = UserInfoBean.getInstance().getPhoneNumber();
        String mac = UserInfoBean.getInstance().getMacAddress();

        Map<String, String> params = new HashMap<>();
        params.put("pcode", pcode);
        params.put("sid", sid);
        params.put("uid", uid);
        params.put("mac", mac);
        params.put("mod", mod);
        params.put("exp", exp);
        params.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.getSongList, this);


    }

    private MyExpandableListView2 adapter;


    /**
     * Switches the layout between the four-tile video wall and a single tile for
     * currentVideoIndex.
     */
    private void switchVideoWallWindows(){


        // Wall mode uses a weight sum of 2 per row, which gives a 2x2 grid. Every tile except the
        // current one shows its progress view.
        if (isVideoWall){
            LinearLayout v_llayout_1 = (LinearLayout)findViewById(R.id.video_ll_1);
            LinearLayout v_llayout_2 = (LinearLayout)findViewById(R.id.video_ll_2);
            v_llayout_1.setWeightSum(2);
            v_llayout_2.setWeightSum(2);
            video_rl_1.setVisibility(View.VISIBLE);
            video_rl_2.setVisibility(View.VISIBLE);
            video_rl_3.setVisibility(View.VISIBLE);
            video_rl_4.setVisibility(View.VISIBLE);
            if (currentVideoIndex != 1){
                if(videoWallBean_1.getProView()!=null) videoWallBean_1.getProView().setVisibility(View.VISIBLE);
            }
            if (currentVideoIndex != 2){
                if(videoWallBean_2.getProView()!=null) videoWallBean_2.getProView().setVisibility(View.VISIBLE);
            }
            if (currentVideoIndex != 3){
                if(videoWallBean_3.getProView()!=null) videoWallBean_3.getProView().setVisibility(View.VISIBLE);
            }
            if (currentVideoIndex != 4){
                if(videoWallBean_4.getProView()!=null) videoWallBean_4.getProView().setVisibility(View.VISIBLE);
            }
        }else {
            // Single view keeps only the tile at currentVideoIndex and clears the progress layouts
            // of the other three. An index outside 1..4 changes only the weight sums below.
            if (currentVideoIndex == 1){
                cgyView_1.setBackgroundResource(0);
                video_rl_1.setVisibility(View.VISIBLE);
                video_rl_2.setVisibility(View.GONE);
                video_rl_3.setVisibility(View.GONE);
                video_rl_4.setVisibility(View.GONE);
                process_view_layout_2.removeAllViews();
                process_view_layout_3.removeAllViews();
                process_view_layout_4.removeAllViews();
            }else if (currentVideoIndex == 2){
                cgyView_2.setBackgroundResource(0);
                video_rl_1.setVisibility(View.GONE);
                video_rl_2.setVisibility(View.VISIBLE);
                video_rl_3.setVisibility(View.GONE);
                video_rl_4.setVisibility(View.GONE);
                process_view_layout_1.removeAllViews();
                process_view_layout_3.removeAllViews();
                process_view_layout_4.removeAllViews();
            }else if (currentVideoIndex == 3){
                cgyView_3.setBackgroundResource(0);
                video_rl_1.setVisibility(View.GONE);
                video_rl_2.setVisibility(View.GONE);
                video_rl_3.setVisibility(View.VISIBLE);
                video_rl_4.setVisibility(View.GONE);
                process_view_layout_1.removeAllViews();
                process_view_layout_2.removeAllViews();
                process_view_layout_4.removeAllViews();
            }else if (currentVideoIndex == 4){
                cgyView_4.setBackgroundResource(0);
                video_rl_1.setVisibility(View.GONE);
                video_rl_2.setVisibility(View.GONE);
                video_rl_3.setVisibility(View.GONE);
                video_rl_4.setVisibility(View.VISIBLE);
                process_view_layout_1.removeAllViews();
                process_view_layout_2.removeAllViews();
                process_view_layout_3.removeAllViews();
            }
            LinearLayout v_llayout_1 = (LinearLayout)findViewById(R.id.video_ll_1);
            LinearLayout v_llayout_2 = (LinearLayout)findViewById(R.id.video_ll_2);
            // A weight sum of 1 lets the one visible tile fill its row.
            v_llayout_1.setWeightSum(1);
            v_llayout_2.setWeightSum(1);
        }
    }


    /**
     * 筛选可用设备并请求当前设备的视频
     */
    private void getVideoRequest(){



        deviceInfoBeansAll.clear();

        String wifiName = UserInfoBean.getInstance().getCurrentWifiName();

        String showSet4G = deviceInfoBean.getShowSet4G();
        // When 4G settings are shown and the SIM card is exhausted, stopped or in stock, the
        // method stops here. No video is requested, and tapping the tip opens the SIM info page in
        // a web view.
        if (showSet4G != null && showSet4G.equals("1")) {
            SimCardInfoBean simCardInfoBean = deviceInfoBean.getRemindInfoBean().getSimInfoBean();
            if (simCardInfoBean != null) {
                String cardStatus = simCardInfoBean.getCardStatus();

                if (cardStatus.equals("EXHAUSTED") || cardStatus.equals("STOP") || cardStatus.equals("STOCK")) {
                    flow_tip_ll.setVisibility(View.VISIBLE);

                    flow_tip_ll.setOnClickListener(view -> {

                        String sid_ = deviceInfoBean.getSid();
                        Bundle bundle = new Bundle();
                        String exp = SpUtil.getShareData(com.camera.constants.SpConstants.expLocalPub);
                        String mod = SpUtil.getShareData("modLocalPub");
                        Map<String, String> params = new HashMap<>();
                        params.put("sid", sid_);
                        params.put("uid", UserInfoBean.getInstance().getUserID());
                        params.put("mac", UserInfoBean.getInstance().getMacAddress());
                        params.put("mod", mod);
                        params.put("pcode", ConfigInfo.pcode);
                        params.put("exp", exp);
                        params.put("iccid", deviceInfoBean.getIccid());
                        params.put("token", UserInfoBean.getInstance().getToken());
                        //流量不足 跳转到web
                        String url = ServiceApI.getInstance().convertToUrl((Activity) mContext, TAG, params, HttpConstants.Paths.getSimInfo, null);
                        bundle.putString("title", "");
                        bundle.putString("url", url);
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    });
                    hideRefreshButton();
                    return;
                }
            }
        }


        if (UserInfoBean.getInstance().getDeviceInfoBeanList() != null) {
            for (int i=0;i < UserInfoBean.getInstance().getDeviceInfoBeanList().size();i++){
                int status = UserInfoBean.getInstance().getDeviceInfoBeanList().get(i).getStatus();
                String lock = UserInfoBean.getInstance().getDeviceInfoBeanList().get(i).getLock();
                String sleepMode = UserInfoBean.getInstance().getDeviceInfoBeanList().get(i).getSleepMode();
                // The device at n_position is kept even when it is offline, locked or asleep, so
                // the selected device is always in the filtered list. The other devices must be
                // online (status 1), not locked and not in sleep mode.
                if((status == 1 && !(lock.equals("1")) && !(sleepMode.equals("1"))) || i == n_position){
                    // n_position is remapped from an index in the full list to an index in
                    // deviceInfoBeansAll. It must be read before the add. Example: the full list
                    // is [offline, online, selected at 2], the filtered list is [online,
                    // selected], and n_position becomes 1.
                    if(i==n_position){
                        n_position = deviceInfoBeansAll.size();
                    }
                    deviceInfoBeansAll.add(UserInfoBean.getInstance().getDeviceInfoBeanList().get(i));
                }
            }
        }
        String currentWifiName = getInfo();

        Log.d(TAG,"UserInfoBean.getInstance().isNetCheckFinish()->"+UserInfoBean.getInstance().isNetCheckFinish());

        Log.d(TAG,"currentWifiName->"+currentWifiName);
        Log.d(TAG,"wifiName->"+wifiName);
        Log.d(TAG,"currentWifiName->"+currentWifiName);
        Log.d(TAG,"netChannel->"+netChannel);

        videoWallBean_1.setIndex(1);
        videoWallBean_1.setCgyScrollView(cgyView_1);
        videoWallBean_1.setMyMatrixState(myMatrixState_1);
        videoWallBean_1.setProcess_view_layout(process_view_layout_1);
        videoWallBean_1.setPreviewImg(previewImg);
        videoWallBean_1.setProTv(proTv_1);
        videoWallBean_1.setProView(proView_ll_1);
        videoWallBean_1.setPreviewImg(preViewImg_1);
        // n_position must point at an entry of the full device list before this method runs.
        // Otherwise this get has no valid index into the filtered list.
        videoWallBean_1.setSid(deviceInfoBeansAll.get(n_position).getSid());
        videoWallBean_1.setDeviceInfoBean(deviceInfoBeansAll.get(n_position));
        videoWallBean_1.setIsFullView(deviceInfoBeansAll.get(n_position).getIsFullView());
        videoWallBean_1.setSongImg(songImg_1);
        String sid = deviceInfoBeansAll.get(n_position).getSid();
        // Stream settings are stored per user and per device under keys such as
        // "<userId>_<sid>_streamId".
        String prefix = BaseApplication.getInstance().getUserId_2()+ "_" + sid;
        // Motion detection setup always uses stream "0" at 480000 instead of the saved per-device
        // settings.
        if (isMoveAlarmSet){
            videoWallBean_1.setStreamId("0");
            videoWallBean_1.setBitRate("480000");
        }else {
            String streamId_ = SpUtil.getShareData(prefix+"_streamId");
            String bitRate_ = SpUtil.getShareData(prefix + "_bitRate");
            videoWallBean_1.setStreamId(streamId_);
            videoWallBean_1.setBitRate(bitRate_);
        }

        String lock = deviceInfoBeansAll.get(n_position).getLock();
        // A locked device cannot be switched into the video wall.
        if (lock != null && lock.equals("1")) {
            videoWallSwitch_ll_v.setClickable(false);
        } else {
            videoWallSwitch_ll_v.setClickable(true);
        }

        getDeviceVideo(videoWallBean_1);

        // Only single view starts control status tracking and the timeout countdown here. Wall
        // mode hands the full filtered list to getVideoRequestOther.
        if (isVideoWall){

            getVideoRequestOther(deviceInfoBeansAll);

        }else {
            controlStatusChange(videoWallBean_1, videoWallBean_1.getDeviceInfoBean(),1);

            requestTimeOut();
        }
    }

    // 重置超时计数并每秒发送一次超时检查消息
    private void requestTimeOut(){
        // Removing pending message 16 before sending a new one means a restart does not stack a
        // second countdown.
        requestTimeOut = 20;
        handler.removeMessages(16);
        handler.sendEmptyMessageDelayed(16,1000);
    }


}
