package com.solrinor.camera;

import android.Manifest;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MediaPlayUtils;
import com.camera.utils.MyDialog;
import com.camera.utils.StringUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solrinor.adapter.MyExpandableListView2;
import com.camera.bean.AlbumListBean;
import com.solrinor.bean.SongListBean;
import com.solrinor.bean.UserInfoBean;
import com.camera.log.Log;
import com.solrinor.mediaVideo.VideoLib;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.widgets.ChoiceBorderView;
import com.solrinor.widgets.LockPatternView;
import com.solrinor.widgets.MarqueeTextView;
import com.x10_linked.cam.R;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Live-view screen for one camera. It routes handler messages for tile selection, render start,
 * quality labels, lullaby playback, temperature and humidity polling, and video-call replies, and
 * it implements the pattern-lock listener.
 */
public class ControlActivity extends MediaActivity implements View.OnClickListener, LockPatternView.OnPatternListener {
    private static final String TAG = ControlActivity.class.getSimpleName();
    private MyExpandableListView2 adapter;
    private View alarmAreaBtnLL;
    private Button alarmArea_btn;
    private List<AlbumListBean> albumListBeans;
    private TextView bitRateTv_V;
    private Button btn_ok;
    private ChoiceBorderView choiceBorderView;
    private ImageView cir_song_img;
    private TextView hd_tv_H;
    private ImageView play_song_img;
    private TextView play_song_name_tv;
    private ImageView pushTalkMicImg_H;
    private ImageView pushTalkMicImg_V;
    private TextView sd_tv_H;
    private Button securityArea_btn;
    private TextView smooth_tv_H;
    private ImageView temperature_img;
    private TextView temperature_tv;
    private TextView time_v_rt_txt;
    private VideoLib videolib;
    private ImageView water_img;
    private TextView water_tv;
    private TextView bitRateTv_H = null;
    private MarqueeTextView tvGQ = null;
    private MarqueeTextView tvBQ = null;
    private MarqueeTextView tvLC = null;
    private int alarmAreaTag = 0;

    @Override
    public void MyHandleMessage(Message msg) {
        // arg1 is the layout id of the tapped tile. Exactly one of the four beans ends up
        // selected, and any other id changes nothing.
        if (msg.what == R.id.Select_Vedio) {
            Log.d(TAG, "arg1=" + msg.arg1);
            if (msg.arg1 == R.id.process_view_layout_1) {
                checkVideoWall(1);
                videoWallBean_1.setSelect(true);
                videoWallBean_2.setSelect(false);
                videoWallBean_3.setSelect(false);
                videoWallBean_4.setSelect(false);
            } else if (msg.arg1 == R.id.process_view_layout_2) {
                checkVideoWall(2);
                videoWallBean_1.setSelect(false);
                videoWallBean_2.setSelect(true);
                videoWallBean_3.setSelect(false);
                videoWallBean_4.setSelect(false);
            } else if (msg.arg1 == R.id.process_view_layout_3) {
                checkVideoWall(3);
                videoWallBean_1.setSelect(false);
                videoWallBean_2.setSelect(false);
                videoWallBean_3.setSelect(true);
                videoWallBean_4.setSelect(false);
            } else if (msg.arg1 == R.id.process_view_layout_4) {
                checkVideoWall(4);
                videoWallBean_1.setSelect(false);
                videoWallBean_2.setSelect(false);
                videoWallBean_3.setSelect(false);
                videoWallBean_4.setSelect(true);
            }

        } else if (msg.what == R.id.Start_Render_Vedio) {
            int sel_vedio = ConfigInfo.Media_Link_Type;

            // With echo cancellation off, talk is press-and-hold on both mic images. With it on,
            // only the portrait mic becomes a click toggle for two-way talk.
            if(videoWallBean_temp.getAec() == 0){
                // 判断回声消除
                pushTalkMicImg_V.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return startInterphone(event);
                    }
                });
                pushTalkMicImg_H.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return startInterphone(event);
                    }
                });
            }else{
                // 回声消除打开后进入双讲
                pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_off);
                pushTalkMicImg_V.setOnClickListener(view -> startDoubleTalk());
            }

            String model = deviceInfoBean.getSongModel();
            // Song model "1" enables the lullaby list. The '#'-separated names become one album
            // with an empty name. For example, "a#b" gives two songs, and "a#b#" also gives two
            // because split drops trailing empty entries.
            if (model != null && model.equals("1")) {
                String song = videoWallBean_temp.getLullabyList();
                if (song != null) {
                    String[] songNames = song.split("#");
                    albumListBeans = new ArrayList<>();
                    List<SongListBean> songListBeans = new ArrayList<>();
                    if (songNames != null) {
                        for (int i = 0; i < songNames.length; i++) {
                            SongListBean bean = new SongListBean();
                            bean.setSongName(songNames[i]);
                            songListBeans.add(bean);
                        }
                    }
                    AlbumListBean albumListBean = new AlbumListBean();
                    albumListBean.setAlbumName("");
                    albumListBean.setSongList(songListBeans);
                    albumListBeans.add(albumListBean);
                    setAdapter(albumListBeans);
                }
            }


            // An index outside 1 to 4 leaves the wall as it is.
            if (currentVideoIndex == 1) {
                checkVideoWall(1);
            } else if (currentVideoIndex == 2) {
                checkVideoWall(2);
            } else if (currentVideoIndex == 3) {
                checkVideoWall(3);
            } else if (currentVideoIndex == 4) {
                checkVideoWall(4);
            }
            if (isMoveAlarmSet) {
                btn_ok.setVisibility(View.VISIBLE);
                choiceBorderView.setVisibility(View.VISIBLE);
                if (deviceInfoBean.getShowSecurityFence() != null && deviceInfoBean.getShowSecurityFence().equals("1")) {
                    alarmAreaBtnLL.setVisibility(View.VISIBLE);
                    if (deviceInfoBean.getZoneSecurity() != null) {
                        // "0" selects alarm-area mode with tag 0 and a red rectangle. Any other
                        // value selects security-area mode with tag 1 and a green one. A null
                        // value leaves the tag and colours unchanged.
                        if (deviceInfoBean.getZoneSecurity().equals("0")) {
                            alarmAreaTag = 0;
                            choiceBorderView.setRectColor(getResources().getColor(R.color.red), getResources().getString(R.string.alarm_area_lable));
                            alarmArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn, null));
                            securityArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn2, null));
                        } else {
                            alarmAreaTag = 1;
                            choiceBorderView.setRectColor(getResources().getColor(R.color.color_green), getResources().getString(R.string.security_area_lable));
                            securityArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn, null));
                            alarmArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn2, null));
                        }
                    }

                } else {
                    alarmAreaBtnLL.setVisibility(View.GONE);
                }
                alarmArea_btn.setText(getString(R.string.camera_alarm_area));
                securityArea_btn.setText(getString(R.string.security_area));

                int alarmLeft = deviceInfoBean.getAlarmStartWIndex();
                int alarmRight = deviceInfoBean.getAlarmEndWIndex();
                int alarmTop = deviceInfoBean.getAlarmStartHIndex();
                int alarmBottom = deviceInfoBean.getAlarmEndHIndex();
                // Four zero coordinates mean no stored area, so the view keeps its own default
                // rectangle.
                if (alarmLeft != 0 || alarmRight != 0 || alarmTop != 0 || alarmBottom != 0) {
                    // The getter names are crossed on purpose to match the setters at the
                    // video_loading_success branch, where setH_line receives the height-derived
                    // count and setW_line the width-derived count. Keep both sides paired if
                    // either is renamed.
                    int w_line = choiceBorderView.getH_line();
                    int h_line = choiceBorderView.getW_line();
                    // A stored index at or beyond the grid count is shifted back by one grid span,
                    // and both edges of that axis move together. For example, with h_line 40, left
                    // 45 and right 60 become 5 and 20.
                    if (alarmLeft >= h_line) {
                        alarmLeft = alarmLeft - h_line;
                        alarmRight = alarmRight - h_line;
                    }
                    if (alarmTop >= w_line) {
                        alarmTop = alarmTop - w_line;
                        alarmBottom = alarmBottom - w_line;
                    }
                    choiceBorderView.setCoordinatePositions(new int[]{alarmLeft, alarmRight, alarmTop, alarmBottom});
                }
            }
            handler.sendEmptyMessage(900);
            handler.sendEmptyMessage(901);

            // The permission check for a video call runs 1 second after render start.
            if (deviceInfoBean.getIsVideoCall() == 1) {
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                checkPermission();

                            }
                        },
                        1000);
            }

        } else if (msg.what == R.id.video_loading_success) {
            handler.removeMessages(16);
            if (isMoveAlarmSet) {
                //禁区
                RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(Surface_width, Surface_height);
                lps.addRule(RelativeLayout.CENTER_IN_PARENT);
                choiceBorderView.setLayoutParams(lps);
                // Integer division gives the grid count per axis. For example, height 720 gives 22
                // (22.5 truncated) and width 1280 gives 40.
                int w_item = vedio_height / 32;
                int h_item = vedio_width / 32;
                choiceBorderView.setH_line(w_item);
                choiceBorderView.setW_line(h_item);
                choiceBorderView.invalidate();
            }
            // The thresholds are in bits per second. Below 480000 is smooth, 480000 to 1199999 is
            // SD, and 1200000 or more is HD. For example, 800000 shows SD.
            if (bitRate < 480000) {
                smoothShow();
                bitRateTv_H.setText(R.string.smooth);
                bitRateTv_V.setText(R.string.smooth);
            } else if (bitRate < 1200000) {
                sdShow();
                bitRateTv_H.setText(R.string.sd);
                bitRateTv_V.setText(R.string.sd);
            } else {
                hdShow();
                bitRateTv_H.setText(R.string.hd);
                bitRateTv_V.setText(R.string.hd);
            }
            // Message 15 is scheduled 15 seconds after loading, and only for link type 4.
            if (ConfigInfo.Media_Link_Type == 4) {
                handler.sendEmptyMessageDelayed(15, 15000);
            }
            setTipViewLayout(1);//隐藏图片和提示文字

        } else if (msg.what == R.id.play_time) {
            time_v_rt_txt.setText(playVideoInitTime);
        } else if (msg.what == -3) {
            // Recording is closed only in single view and only while one is running.
            if (!isVideoWall) {
                if (videoWallBean_temp.isRecordingVideo) {
                    videoWallBean_temp.isRecordingVideo = false;
                    closeMp4File();
                    if (recordTimeWindow != null) {
                        recordTimeWindow.dismiss();
                    }
                }
            }

        } else if (msg.what == R.id.double_click) {
            // Double-click switches the wall view unless lock is "1".
            if (lock == null || !lock.equals("1")) {
                checkVideoWallView();
            }
        }else if (msg.what == 900) {
            String payload = (String) msg.obj;
            String songName = "";
            if (StringUtil.isNotEmpty(payload)) {
                JSONObject json = JSON.parseObject(payload);
                songName = json.getString("name");
                String stat = json.getString("stat");
                String mode = json.getString("mode");

                // 更新歌曲循环图标
                if (mode != null) {
                    if (mode.equals("1")) {
                        cir_song_img.setTag(0);
                        cir_song_img.setImageResource(R.mipmap.ic_song_circulation);
                    } else if (mode.equals("3")) {
                        cir_song_img.setTag(1);
                        cir_song_img.setImageResource(R.mipmap.ic_song_circulation_only);
                    }
                }

                // 更新播放图标和播放歌曲名称
                if (stat.equals("0")) {
                    songName = getString(R.string.no_play_song);
                    play_song_img.setImageResource(R.mipmap.ic_song_play);
                    play_song_img.setTag(0);
                } else {
                    play_song_img.setImageResource(R.mipmap.ic_song_stop);
                    play_song_img.setTag(1);
                }

               if(adapter != null){
                   adapter.setCurName(songName);
                   adapter.notifyDataSetChanged();
               }

                play_song_name_tv.setText(songName);
            }
        }else if (msg.what == 901) {
            String payload = (String) msg.obj;
            if (StringUtil.isNotEmpty(payload)) {
                JSONObject json = JSON.parseObject(payload);
                String stat = json.getString("stat");
                // Only stat "1" counts as a valid reading. Any other value hides all four
                // temperature and humidity views.
                if (StringUtil.isNotEmpty(stat) && stat.equals("1")) {
                    String temp = json.getString("temp");
                    String hum = json.getString("hum");
                    // 更新温湿度
                    temperature_tv.setText(temp + "℃");
                    water_tv.setText(hum + "%");

                } else {

                    temperature_img.setVisibility(View.GONE);
                    temperature_tv.setVisibility(View.GONE);
                    water_img.setVisibility(View.GONE);
                    water_tv.setVisibility(View.GONE);
                }
            }
            // This reschedules itself every 5 seconds whatever the payload held, so one 901 keeps
            // the temperature poll running. A message without a payload only reschedules.
            handler.sendEmptyMessageDelayed(901, 5000);

        }else if (msg.what == 902) {
            String res = (String) msg.obj;
            if(!StringUtil.isEmpty(res)){
                // Any non-empty value other than "3" falls back to loop-all, tag 0.
                if (res.equals("3"))  {
                    cir_song_img.setTag(1);
                    cir_song_img.setImageResource(R.mipmap.ic_song_circulation_only);
                }else {
                    cir_song_img.setTag(0);
                    cir_song_img.setImageResource(R.mipmap.ic_song_circulation);
                }
            }

        }else if (msg.what == 903) {
            // This payload is an org.json object, not fastjson. All seven keys are read before the
            // progress dialog closes, so a missing key jumps to the catch with the dialog still
            // open.
            org.json.JSONObject jsonObject = (org.json.JSONObject) msg.obj;
            try {
                String width = jsonObject.getString("width");
                String height = jsonObject.getString("height");
                String fps = jsonObject.getString("fps");
                String videoType = jsonObject.getString("videoType");
                String note = jsonObject.getString("note");
                String stat = jsonObject.getString("stat");
                String umac = jsonObject.getString("umac");
                String dm_umac = UserInfoBean.getInstance().getUMac();

                CustomProgress.closeprogress();
                // A reply is acted on only when its umac matches the logged-in user's, so replies
                // for other users are ignored.
                if (dm_umac.equals(umac)) {
                    if (stat.equals("1")) {
                        // startVideoCall takes height first, while InitEncoder takes width first.
                        // Keep each argument order as it is.
                        startVideoCall(Integer.parseInt(height), Integer.parseInt(width));
                        videolib = new VideoLib();
                        videolib.InitEncoder(Integer.parseInt(width), Integer.parseInt(height), Integer.parseInt(fps));
                    } else if (stat.equals("0")) {
                        endVideoCall();
                        if (note.equals("1")) {
                            Toast.makeText(mContext, "摄像机解冯库初始化失败", Toast.LENGTH_SHORT).show();
                        } else if (note.equals("2")) {
                            Toast.makeText(mContext, getString(R.string.video_call_busy), Toast.LENGTH_SHORT).show();

                        } else if (note.equals("3")) {
                            Toast.makeText(mContext, "摄像机不支持LCD原幕", Toast.LENGTH_SHORT).show();
                        } else if (note.equals("4")) {
                            Toast.makeText(mContext, "视频分辨率摄像机不支持", Toast.LENGTH_SHORT).show();
                        } else if (note.equals("5")) {
                            Toast.makeText(mContext, "摄像机未知错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (msg.what == 904) {
            Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.hangup);
            MediaPlayUtils.getInstance().startPlay(uri, mContext);
            showVideoCallDialog();
        }else if (msg.what == 905) {
            // The toast shows at once, and the call ends 1.5 seconds later.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            endVideoCall();
                        }
                    },
                    1500);
            Toast.makeText(mContext, getString(R.string.camera_end_video_call), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Toggles two-way talk from the portrait mic. It does nothing until playback has started.
     */
    private void startDoubleTalk(){
        if (!isPlayStart) {
            return;
        }
        String[] perms = { Manifest.permission.RECORD_AUDIO };
        // Without RECORD_AUDIO an explanation dialog comes first, and the system request runs only
        // from its right button. A partial grant does nothing. A temporary denial does nothing
        // either, while a permanent one offers the settings page.
        if (!XXPermissions.isGranted(mContext,perms)) {
            isPermissions = true;
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.talkback_perssion), getString(com.camera.lib.R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                @Override
                public void rightOnclick() {

                    XXPermissions.with(mContext)
                            .permission(perms)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                canSendAudio = true;

                                                pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_highlight);

                                                synchronized (lock_ob) {
                                                    lock_ob.notify();
                                                }
                                            }
                                        }, 200);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.record_perssion_tip), getString(com.camera.lib.R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                            @Override
                                            public void leftOnclick() {
                                            }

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
                public void leftOnclick() {

                }

                @Override
                public void dismiss() {

                }
            });

        } else {
            // When talk is active, a tap stops the audio and restores the off icon.
            if (canSendAudio) {
                controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO_STOP);
                canSendAudio = false;
                pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_off);

            } else {
                controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO);
                // canSendAudio turns true only 200 ms after the init message is queued. Threads
                // waiting on lock_ob are woken after that, not at the moment of the tap.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        canSendAudio = true;

                        pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_highlight);

                        synchronized (lock_ob) {
                            lock_ob.notify();
                        }
                    }
                }, 200);
            }

        }

    }

    /**
     * Highlights HD in both the portrait and landscape label sets. Exactly one of the three
     * qualities is blue at a time.
     */
    private void hdShow() {
        tvGQ.setTextColor(getResources().getColor(R.color.new_blue));
        tvBQ.setTextColor(getResources().getColor(R.color.white));
        tvLC.setTextColor(getResources().getColor(R.color.white));
        hd_tv_H.setTextColor(getResources().getColor(R.color.new_blue));
        sd_tv_H.setTextColor(getResources().getColor(R.color.white));
        smooth_tv_H.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Highlights SD in both label sets, leaving the other two white.
     */
    private void sdShow() {
        tvGQ.setTextColor(getResources().getColor(R.color.white));
        tvBQ.setTextColor(getResources().getColor(R.color.new_blue));
        tvLC.setTextColor(getResources().getColor(R.color.white));
        hd_tv_H.setTextColor(getResources().getColor(R.color.white));
        sd_tv_H.setTextColor(getResources().getColor(R.color.new_blue));
        smooth_tv_H.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Highlights smooth in both label sets, leaving the other two white.
     */
    private void smoothShow() {
        tvGQ.setTextColor(getResources().getColor(R.color.white));
        tvBQ.setTextColor(getResources().getColor(R.color.white));
        tvLC.setTextColor(getResources().getColor(R.color.new_blue));
        hd_tv_H.setTextColor(getResources().getColor(R.color.white));
        sd_tv_H.setTextColor(getResources().getColor(R.color.white));
        smooth_tv_H.setTextColor(getResources().getColor(R.color.new_blue));

    }


}
