/*
 * Runs one camera media session: it picks a connection route to the device, shows a climbing
 * connection percentage, and, once stream parameters arrive, primes the native decoder with
 * parameter-set NALs and starts decoding, drawing and audio playback. Connection attempts run on
 * background threads and report back through the private handler. Its branches advance the
 * progress text, fall back from direct, mapped or hole-punched links to the relay server, and
 * forward results to MediaActivity's handler. The shared dataQueue, pixelQueue and audioQueue are
 * handed to Communicat, CloudDecoder, DecoderThread, DrawImage and Player_audio. Once playback
 * starts, a repeating timer resends the current cmd, and stop_udp cancels timers and pending
 * messages and shuts the link and pipeline down on a background thread.
 */
package com.solrinor.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.solrinor.bean.ServerInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.VideoType;
import com.solrinor.bean.VideoWallBean;
import com.solrinor.camera.MediaActivity;
import com.solrinor.camera.sdk.R;
import com.solrinor.ethBind.LanDevDetectLib;
import com.solrinor.mediaAudio.AudioQueue;
import com.solrinor.mediaAudio.Player_audio;
import com.solrinor.mediaVideo.CloudDecoder;
import com.solrinor.mediaVideo.CloudQueue;
import com.solrinor.mediaVideo.DataQueue;
import com.solrinor.mediaVideo.DecoderThread;
import com.solrinor.mediaVideo.DrawImage;
import com.solrinor.mediaVideo.PixelQueue;
import com.solrinor.mediaVideo.VideoLib;
import com.solrinor.utils.ConfigInfo;
import com.camera.utils.StringUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ControlUDPSocket {

    private final String TAG = "ControlUDPSocket";

    /**
     * Owning screen; the handler reads its exit and end flags, and writes its video size, surface
     * size, scales and playback settings.
     */
    MediaActivity mediaActivity;
    public static final int Init_Media_vedio = 3;
    public static final int Start_Media_vedio = 4;

    public static final int header_length = 81;

    public CloudDecoder cloudDecoder;
    public DrawImage mDrawImage;
    private DecoderThread decoderThread;
    private Player_audio player_audio;
    public boolean isReceive = false;
    public Object lock = new Object();
    /**
     * Link to the device or relay, created fresh by each openAudio call; every send method and
     * connect step checks it for null and does nothing when it is missing.
     */
    public Communicat communicat = null;
    /**
     * Heartbeat timer, kept non-null while running so open_Control_Info_Timer starts it only once;
     * stop_udp cancels it and sets it back to null so a later start makes a new one.
     */
    Timer control_timer = null;
    /**
     * Times out hole punching; a cancelled java.util.Timer cannot schedule again, which is why
     * openAudio builds a new one for each connection attempt.
     */
    Timer net_penerate_timer;
    UserInfoBean userInfoBean = UserInfoBean.getInstance();
    /**
     * Default size used by adaptingScreen until Init_Media_vedio or a cloud stream overwrites it
     * with the real frame size.
     */
    public int vedio_width = 1920;
    public int vedio_height = 1080;
    /**
     * 0~100,未完成为0
     */
    private int progress = 0;
    /**
     * 媒体信息
     */
    Bundle bundle = null;
    VideoWallBean videoWallBean;
    /**
     * 云存视频解码队列
     */
    private CloudQueue cloudQueue;
    /**
     * Queues created once in the constructor, shared by every producer and consumer thread, and
     * emptied with clearCache when closeVedio runs.
     */
    DataQueue dataQueue;
    private Thread commThread;
    PixelQueue pixelQueue;
    AudioQueue audioQueue;
    /**
     * Seconds left in the CountDown loop; reset to 30 each time the progress reaches 95 while
     * connecting to the camera.
     */
    private int mCount = 30;
    /**
     * Native decoder: it is initialised in Init_Media_vedio, fed the VPS, SPS and PPS there,
     * passed to DecoderThread, and released by UninitDecoder in closeVedio.
     */
    VideoLib videolib;

    public Handler getHandler() {
        return handler;
    }

    /**
     * Central state machine for the session: background threads post to it, and every branch runs
     * on this handler's thread, so progress, countDown and the UI text view are only touched here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            // Once the activity is exiting every message is dropped, which also stops the
            // self-reposting progress loops because they re-send only from inside their branches.
            if (mediaActivity.isExitPlay) {
                return;
            }
            if (msg.what == R.id.INIT_MEIDA_AUDIO) {// 启动视频音频

                if (player_audio != null) {
                    player_audio.startInitAudioRecord();
                }

            } else if (R.id.INIT_MEIDA_AUDIO_STOP == msg.what) {

                if (player_audio != null) {
                    player_audio.stopInitAudioRecord();
                }

            } else if (Init_Media_vedio == msg.what) {
                // Stream parameters have arrived, so progress jumps to 95 and the slow
                // MEDIA_LOADING loop takes over; that loop cancels the camera loop and the
                // countdown.
                Log.i(TAG, "收到视频信息，正在努力加载视频……");
                progress = 95;
                handler.sendEmptyMessage(R.id.MEDIA_LOADING);
                bundle = msg.getData();
                // 获取NAL图片
                final String sps = ControlUDPSocket.this.bundle.getString("sps");
                final String pps = ControlUDPSocket.this.bundle.getString("pps");
                final int vedio_width = ControlUDPSocket.this.bundle.getInt("width");
                final int vedio_height = ControlUDPSocket.this.bundle.getInt("height");
                // The size must be positive, and width times height times 2 must fit in an int,
                // because that product later sizes the YUV buffer; 1920 by 1080 gives 4,147,200,
                // well in range. A bad size reports a link timeout instead of initialising the
                // decoder.
                if (vedio_width <= 0 || vedio_height <= 0
                        || (long) vedio_width * vedio_height * 2 > Integer.MAX_VALUE) {
                    Log.e(TAG, "视频尺寸无效 width=" + vedio_width + ",height=" + vedio_height);
                    handler.sendEmptyMessage(R.id.link_timeout);
                    return;
                }

                int timeGap = ControlUDPSocket.this.bundle.getInt("timeGap");
                String audioType = ControlUDPSocket.this.bundle.getString("audioType");
                final int audioSample = ControlUDPSocket.this.bundle.getInt("audioSample");
                final int audioChannel = ControlUDPSocket.this.bundle.getInt("audioChannel");
                // In this branch videoType is the local codec string from the bundle, not the
                // VideoType field that the Start_Media_vedio branch reads.
                String protocol = ControlUDPSocket.this.bundle.getString("protocol"); // 获取协议
                String videoType = ControlUDPSocket.this.bundle.getString("videoType");
                String vps = ControlUDPSocket.this.bundle.getString("vps");
                String lullabyList = ControlUDPSocket.this.bundle.getString("lullabyList");
                ControlUDPSocket.this.bundle.getInt("isLcd");
                ControlUDPSocket.this.bundle.getInt("lcdW");
                ControlUDPSocket.this.bundle.getInt("lcdH");
                final int aec = ControlUDPSocket.this.bundle.getInt("aec");
                videoWallBean.setAec(aec);
                videoWallBean.setLullabyList(lullabyList);
                videoWallBean.setVideoType(videoType);
                videoWallBean.setProtocol(protocol);
                Log.e(TAG, "VINE->" + audioType);
                Log.e(TAG, "VINE->" + audioSample);
                Log.e(TAG, "VINE->" + audioChannel);

                // Only the exact string "aac" selects the AAC flag; any other value, including
                // null, falls back to FLAG_AUDIO.
                if ("aac".equals(audioType)) {
                    videoWallBean.setAUDIO_FLAG(ConfigInfo.FLAG_AUDIO_AAC);
                } else {
                    videoWallBean.setAUDIO_FLAG(ConfigInfo.FLAG_AUDIO);
                }

                videoWallBean.audioSampleRateInHz = audioSample;
                videoWallBean.audioChannel = audioChannel;
                if (audioChannel == 1) {
                    videoWallBean.audioChannelConfig = 3;
                } else {
                    videoWallBean.audioChannelConfig = 2;
                }
                boolean video_playback = ControlUDPSocket.this.bundle.getBoolean("video-playback");
                Log.i(TAG, "video_playback-->" + video_playback);
                // The fields must be set before adaptingScreen runs at the next step, because it
                // reads the fields rather than these locals.
                ControlUDPSocket.this.vedio_width = vedio_width;
                ControlUDPSocket.this.vedio_height = vedio_height;
                mediaActivity.vedio_width = vedio_width;
                mediaActivity.vedio_height = vedio_height;
                // For recorded playback, the gap and start time are copied to the activity, and
                // BACKVIDEO_TIME carries the gap in arg1 to the activity's handler.
                if (video_playback) {// 硬盘录像回放

                    mediaActivity.video_playback = video_playback;
                    int playbackGap = ControlUDPSocket.this.bundle.getInt("playbackGap");
                    // 获取开始播放的时间
                    mediaActivity.playVideoInitTime = ControlUDPSocket.this.bundle
                            .getString("playback-initTime");
                    mediaActivity.playbackGap = playbackGap;
                    final Message m = mediaActivity.getHandler().obtainMessage();
                    // int playbackGap包括硬盘回看一帧的时间和点播后面的延迟时间
                    m.arg1 = playbackGap;
                    m.what = R.id.BACKVIDEO_TIME;
                    mediaActivity.getHandler().sendMessage(m);

                }

                adaptingScreen(); // 适应屏幕

                // Any non-null codec name other than "h264" selects decoder mode 0, while null or
                // "h264" selects mode 1; so "h265" takes mode 0, and only that exact name also has
                // a VPS sent below.
                if (videoType != null && !videoType.equals("h264")) {
                    Log.e(TAG, "265===============");
                    videolib.InitDecoder(vedio_width, vedio_height, 0);
                } else {
                    Log.e(TAG, "264===============");
                    videolib.InitDecoder(vedio_width, vedio_height, 1);
                }

                int YUV_length = vedio_width * vedio_height * 2;// NV21,NV12是占YUV的12/16,
                // 这里获主要用于出传给屏幕的参数

                byte[] data = new byte[30 * 512];
                // Every parameter set goes to the decoder as the 4-byte start code followed by the
                // decoded NAL, which is why each DecoderNal length is the NAL length plus 4.
                byte[] start_Code = new byte[]{0x00, 0x00, 0x00, 0x01};
                byte[] yuv = new byte[YUV_length];

                System.arraycopy(start_Code, 0, data, 0, start_Code.length);

                Log.e(TAG, "VINE  videoType ->" + videoType);
                // The VPS must reach the decoder before the SPS and PPS; a copy of it is kept in
                // videoWallBean with the other parameter sets.
                if (videoType != null && videoType.equals("h265")) {
                    byte[] b_vps = Base64.decode(vps, Base64.NO_WRAP);
                    int vps_length = b_vps.length;
                    Log.e(TAG, "VINE  vps ->" + vps);
                    data = fillNal(data, start_Code, b_vps);

                    // Only the first vps_length + 4 bytes count, so bytes left in data from
                    // earlier use beyond that length are ignored.
                    videolib.DecoderNal(data, vps_length + 4, yuv);

                    byte[] vps_temp = new byte[vps_length];
                    System.arraycopy(b_vps, 0, vps_temp, 0, vps_length);
                    videoWallBean.setVps(vps_temp);
                }

                // fillNal may return a new, larger array, so data is reassigned each time and the
                // next NAL is written over the start of whichever buffer is current.
                System.arraycopy(start_Code, 0, data, 0, start_Code.length);
                byte[] b_sps = Base64.decode(sps, Base64.NO_WRAP);
                int sps_length = b_sps.length;
                Log.e(TAG, "VINE  sps ->" + sps);
                data = fillNal(data, start_Code, b_sps);

                // SPS then PPS, in that order, after the optional VPS; the start code and each raw
                // NAL are also passed to saveData for snapshots.
                videolib.DecoderNal(data, sps_length + 4, yuv);
                mediaActivity.saveData(start_Code);
                mediaActivity.saveData(b_sps); // 保存抓拍sps
                byte[] b_pps = Base64.decode(pps, Base64.NO_WRAP);
                int pps_length = b_pps.length;
                Log.e(TAG, "VINE  pps ->" + pps);
                System.arraycopy(start_Code, 0, data, 0, start_Code.length);
                data = fillNal(data, start_Code, b_pps);

                videolib.DecoderNal(data, pps_length + 4, yuv);
                mediaActivity.saveData(start_Code);
                mediaActivity.saveData(b_pps); // 保存抓拍pps

                // Exact-length copies are stored in videoWallBean, so later users do not depend on
                // the arrays decoded here.
                byte[] pps_temp = new byte[pps_length];
                byte[] sps_temp = new byte[sps_length];

                System.arraycopy(b_pps, 0, pps_temp, 0, pps_length);
                System.arraycopy(b_sps, 0, sps_temp, 0, sps_length);

                // Frame rate from the per-frame gap in milliseconds: a gap of 40 gives 25, and 33
                // gives round(30.30) = 30. A gap of 0 makes the float division infinite, which
                // Math.round turns into Integer.MAX_VALUE.
                int frame = Math.round(1000.0F / timeGap);

                videoWallBean.setFrame(frame);
                videoWallBean.setPps(pps_temp);
                videoWallBean.setSps(sps_temp);
                videoWallBean.setVideoWidth(vedio_width);
                videoWallBean.setVideoHeight(vedio_height);
                // Playback setup continues in a separate Start_Media_vedio message once all
                // decoder priming above is done.
                handler.sendEmptyMessage(Start_Media_vedio);

            } else if (111 == msg.what) {
                // Codes 111 and 112 are passed straight on to the activity's handler, with 112
                // keeping its arg1.
                mediaActivity.getHandler().sendEmptyMessage(111);

            } else if (112 == msg.what) {
                final Message m = mediaActivity.getHandler().obtainMessage();
                m.what = 112;
                m.arg1 = msg.arg1;
                mediaActivity.getHandler().sendMessage(m);
            }

            // 建立播放界面
            else if (Start_Media_vedio == msg.what) {
                // Reached after Init_Media_vedio, and it reads the VideoType field set by
                // sendStart, which stays LIVE if sendStart was never called.
                Log.i(TAG, "启动多媒体界面！！！");
                // Starts the control heartbeat; repeated calls are harmless because the timer is
                // only created while control_timer is null.
                open_Control_Info_Timer();

                // A cloud stream takes its size from videoWallBean, replacing the size taken from
                // the bundle.
                if (videoType == VideoType.CLOUD) { // 视频分辨
                    vedio_width = videoWallBean.getVideoWidth();
                    vedio_height = videoWallBean.getVideoHeight();
                }

                // Every non-live type is forced into playback mode with a fixed start time and a
                // gap of 600, sent to the activity the same way as for recorded playback.
                if (videoType != VideoType.LIVE) { // 视频解析如果是实时直播还是其他的
                    adaptingScreen();
                    mediaActivity.video_playback = true;
                    mediaActivity.playVideoInitTime = "20140120101010";
                    mediaActivity.playbackGap = 600;
                    final Message m = mediaActivity.getHandler().obtainMessage();
                    m.arg1 = 600;
                    // int playbackGap包括硬盘回看一帧的时间和点播后面的延迟时间
                    m.what = R.id.BACKVIDEO_TIME;
                    mediaActivity.getHandler().sendMessage(m);
                }

                // The decoder thread gets videolib plus dataQueue and pixelQueue, DrawImage draws
                // from pixelQueue, and Player_audio gets audioQueue and the DrawImage. All three
                // are built with the same width and height, so they are created after that size is
                // final.
                decoderThread = new DecoderThread( mediaActivity, videoWallBean,videolib,pixelQueue,dataQueue, vedio_width, vedio_height);
                decoderThread.start();

                mDrawImage = new DrawImage(mediaActivity, videoWallBean, pixelQueue, vedio_width, vedio_height);
                mDrawImage.startThread();

                player_audio = new Player_audio(communicat, mediaActivity, videoWallBean, mDrawImage, audioQueue);
                player_audio.startInitAudioTrack();

            } else if (R.id.link_timeout_start_zz == msg.what) {// 连接超时,板端连接转服务器
                // Fallback to the relay: USE_TCP_UDP is set to true first, so the ternary below
                // always selects the relay's TCP port.
                Log.i(TAG, "直连或者打洞连接超时,连接中转服务器！！！");

                videoWallBean.USE_TCP_UDP = true;
                videoWallBean.Aim_ip = UserInfoBean.getInstance().getZZ_server_ip();
                videoWallBean.Aim_port = videoWallBean.USE_TCP_UDP ? UserInfoBean
                        .getInstance().getZZ_server_tcp_port() : UserInfoBean
                        .getInstance().getZZ_server_udp_port();
                ConfigInfo.Media_Link_Type = 5;
                Log.e(TAG, "连接超时,连接中转服务器!!!ip = " + videoWallBean.Aim_ip + ",端口=="
                        + videoWallBean.Aim_port);

                // The connect call, with its 5000 ms timeout, runs on a new thread, and the
                // outcome comes back as a message. If communicat is null the failure test is
                // false, so the success message is sent.
                new Thread() {
                    public void run() {
                        if (communicat != null && !communicat.init(handler, 5000)) {// 客户端连接失败,适配终端连接失败
                            handler.sendEmptyMessage(R.id.link_timeout);

                        } else {
                            Log.i(TAG, "连接中转服务器成功，请求视频信息……");
                            handler.sendEmptyMessage(R.id.conn_tranS_success);
                        }
                    }

                }.start();

            } else if (R.id.conn_tranS_success == msg.what) {
                // A relay connection counts as 85 percent, and the camera loop then counts up from
                // there to 95.
                progress = 85;
                handler.sendEmptyMessage(R.id.MEDIA_CONNECT_CAMERA);

            } else if (R.id.net_penetrate_start == msg.what) {
                // Puts the UDT socket into listen mode so the device can connect in during hole
                // punching; any exception is only printed.
                Log.i(TAG, "网络穿透开始,启动server等待连接!!!");
                try {
                    if (communicat != null) {
                        communicat.udt_Socket.listenConn();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (R.id.net_penetrate_success == msg.what) {
                Log.i(TAG, "网络穿透成功!!!");
                // Cancelling the penetration timer here stops its 5-second task from switching the
                // session to the relay server.
                net_penerate_timer.purge();
                net_penerate_timer.cancel();

            } else if (R.id.link_timeout == msg.what) {
                Log.i(TAG, "连接超时！");
                // An arg1 of -10 comes from the heartbeat's exception path and tears the session
                // down first; the activity is then told with code -3 unless playback has already
                // ended.
                if (msg.arg1 == -10) {
                    Log.e(TAG, "异常超时了！！！！！！！");
                    stop_udp();
                }
                if (!mediaActivity.isPlayEnd) {// 用户取消了,这里就跳过
                    mediaActivity.getHandler().sendEmptyMessage(-3);
                }

            } else if (R.id.play_end == msg.what) {// 网络关闭
                // Codes for ending playback and dismissing the failure dialog are handed to the
                // activity.
                mediaActivity.getHandler().sendEmptyMessage(R.id.play_end);

            } else if (R.id.dismiss_failDia == msg.what) {
                Log.w(TAG, "取消链接超时对话框！！");
                mediaActivity.dismissFailDialog();

            }
            // 视频加载时控制加载百分比
            //子网直连穿透连接ing
            else if (msg.what == R.id.MEDIA_CONNECT_NWZL) {
                // Each connecting stage adds 1 percent every 100 ms up to its own cap: 60 direct,
                // 65 mapping, 70 hole punching, 85 relay. From 0 the direct stage reaches 60 after
                // about 6 seconds, then the loop stops re-posting but the text still updates.
                handler.removeMessages(R.id.MEDIA_CONNECT_YW);
                if (progress < 60) {
                    progress++;
                    handler.sendEmptyMessageDelayed(R.id.MEDIA_CONNECT_NWZL, 100);
                }
                videoWallBean.getProTv().setText(progress + "%");
            } else if (R.id.MEDIA_CONNECT_DKYS == msg.what) {//打洞映射ing
                handler.removeMessages(R.id.MEDIA_CONNECT_YW);
                if (progress < 65) {
                    progress++;
                    handler.sendEmptyMessageDelayed(R.id.MEDIA_CONNECT_DKYS, 100);
                }
                videoWallBean.getProTv().setText(progress + "%");

            } else if (R.id.MEDIA_CONNECT_DD == msg.what) {
                handler.removeMessages(R.id.MEDIA_CONNECT_YW);
                if (progress < 70) {
                    progress++;
                    handler.sendEmptyMessageDelayed(R.id.MEDIA_CONNECT_DD, 100);
                }
                videoWallBean.getProTv().setText(progress + "%");

            } else if (msg.what == R.id.MEDIA_CONNECT_ZZ) {//中转服务器ing
                handler.removeMessages(R.id.MEDIA_CONNECT_YW);
                if (progress < 85) {
                    progress++;
                    handler.sendEmptyMessageDelayed(R.id.MEDIA_CONNECT_ZZ, 100);
                }
                videoWallBean.getProTv().setText(progress + "%");
            } else if (msg.what == R.id.MEDIA_CONNECT_CAMERA) {//连接摄像头ing
                // The camera stage stops all four earlier loops so only one counter climbs; it
                // continues to 95, and at 95 it starts the 30-second countdown instead of
                // reposting.
                handler.removeMessages(R.id.MEDIA_CONNECT_NWZL);
                handler.removeMessages(R.id.MEDIA_CONNECT_DKYS);
                handler.removeMessages(R.id.MEDIA_CONNECT_DD);
                handler.removeMessages(R.id.MEDIA_CONNECT_ZZ);
                if (progress < 95) {
                    progress++;
                    handler.sendEmptyMessageDelayed(R.id.MEDIA_CONNECT_CAMERA, 100);
                    videoWallBean.getProTv().setText(progress + "%");
                } else {
                    // A new CountDown is posted on mHandler at once; stepping it through gives one
                    // reposted run per second from mCount 30 down to 0, so the timeout toast
                    // appears about 30 seconds later.
                    mCount = 30;
                    countDown = new CountDown();
                    mHandler.postDelayed(countDown, 0);

                }
            } else if (msg.what == R.id.MEDIA_LOADING) {//加载视频ing
                // Stream info arrived, so the countdown and the camera loop are cancelled; loading
                // then creeps from 95 to 99 at 1 percent per second.
                removeRunable();
                handler.removeMessages(R.id.MEDIA_CONNECT_CAMERA);
                if (progress < 99) {
                    progress++;
                    handler.sendEmptyMessageDelayed(R.id.MEDIA_LOADING, 1000);
                    videoWallBean.getProTv().setText(progress + "%");
                }
            }


        }
    };

    /**
     * Current countdown runnable; removeRunable removes this instance, and CountDown reposts the
     * field rather than itself.
     */
    private CountDown countDown;

    /**
     * Writes the start code and then the NAL into data when it fits, otherwise into a new array of
     * exactly the needed size. A 20-byte SPS needs 24 bytes and reuses the 15,360-byte buffer,
     * while a 16,000-byte NAL needs 16,004 and gets a new array.
     */
    private static byte[] fillNal(byte[] data, byte[] startCode, byte[] nal) {
        int needed = startCode.length + nal.length;
        byte[] buffer = needed > data.length ? new byte[needed] : data;
        System.arraycopy(startCode, 0, buffer, 0, startCode.length);
        System.arraycopy(nal, 0, buffer, startCode.length, nal.length);
        return buffer;
    }

    /**
     * Clears the countdown from both handlers, so no timeout toast appears after loading has
     * started or after stop_udp.
     */
    private void removeRunable() {
        mHandler.removeCallbacks(countDown);
        handler.removeCallbacks(countDown);
    }

    LanDevDetectLib lanDevDetectLib;
    private Handler mHandler;

    /**
     * Queues, LAN detection, the countdown handler and the native decoder are created once per
     * instance; the connection itself is only made later by openAudio.
     */
    public ControlUDPSocket(MediaActivity mediaActivity) {
        super();
        this.mediaActivity = mediaActivity;
        dataQueue = new DataQueue();
        pixelQueue = new PixelQueue();
        audioQueue = new AudioQueue();
        lanDevDetectLib = new LanDevDetectLib();
        mHandler = new Handler();
        videolib = new VideoLib();
    }

    /**
     * 根据视频适应屏幕
     */
    private void adaptingScreen() {

        // Fits the video inside the screen while keeping its aspect ratio. Video 1920 by 1080 on a
        // 1080 by 2340 screen: r2 = 1080 × 1080 / 1920 = 607, which is below 2340, so the surface
        // is 1080 by 607.
        int r2 = (int) (vedio_height * (mediaActivity.screenWidth * 1.0f /
                vedio_width));
        // Width fits only when the scaled height is below the screen height; both branches set the
        // scales to 1.0.
        if (r2 < mediaActivity.screenHeight) {// 宽度适应屏幕

            mediaActivity.Surface_width = mediaActivity.screenWidth;
            mediaActivity.Surface_height = r2;
            mediaActivity.y_scale = 1.0F;
            mediaActivity.x_scale = 1.0F;
            Log.i(TAG, "宽度适应屏幕！ x_scale==" + mediaActivity.x_scale + ",y_scale = " + mediaActivity.y_scale);

        } else {// 高度适应屏幕

            // Height-fit case: on a 2340 by 1080 screen r2 would be 1316, not below 1080, so r1 =
            // 1920 × 1080 / 1080 = 1920 and the surface is 1920 by 1080.
            int r1 = (int) (vedio_width * (mediaActivity.screenHeight * 1.0f /
                    vedio_height));
            mediaActivity.Surface_width = r1;
            mediaActivity.Surface_height = mediaActivity.screenHeight;
            mediaActivity.y_scale = 1.0F;
            mediaActivity.x_scale = 1.0F;
            Log.i(TAG, "高度适应屏幕！ x_scale==" + mediaActivity.x_scale + ",y_scale = " + mediaActivity.y_scale);

        }

        Log.i(TAG, "适应屏幕！ vedio_height==" + vedio_height + ",vedio_width = "
                + vedio_width);
        Log.i(TAG, "视频宽===" + vedio_width + ",视频高==" + vedio_height);
        Log.i(TAG, "放缩后宽===" + mediaActivity.Surface_width + ",放缩后高=="
                + mediaActivity.Surface_height);

    }

    /**
     * 开启控制信息
     */
    public void open_Control_Info_Timer() {
        // First send comes after 300 ms, then one every 5000 ms. Each send carries the current cmd
        // field, initially "pause" and updated by changeAudio, so the heartbeat keeps repeating
        // the last audio command.
        if (control_timer == null) {
            control_timer = new Timer();
            TimerTask tt = new TimerTask() {
                // Counter lives in the task, so it restarts at 0 whenever a new timer is created
                // after stop_udp.
                int control_number = 0;

                @Override
                public void run() {

                    try {

                        if (communicat != null) {
                            final HashMap<String, String> _params = new HashMap<String, String>();
                            _params.put("type", "control");
                            _params.put("cmd", cmd);
                            _params.put("umac", UserInfoBean.getInstance()
                                    .getUMac());
                            _params.put("control_number", control_number + "");

                            if (communicat != null) {
                                communicat.send(CommunicatParser
                                        .packag(_params));
                            }
                            // Incremented after the send, so the log below shows one more than the
                            // number just sent.
                            ++control_number;

                            Log.i(TAG, "发送控制信息了！！！！！！！！！！目标ip=="
                                    + videoWallBean.Aim_ip + ",目标prot=="
                                    + videoWallBean.Aim_port + ",control_number="
                                    + control_number);
                        }

                        Log.i(TAG, "发送控制信息了！！！");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "control_timer异常了！！！！");
                        // Any exception in a tick sends link_timeout with arg1 -10, which makes
                        // the handler call stop_udp and cancel this timer.
                        Message message = handler.obtainMessage();
                        message.what = R.id.link_timeout;
                        message.arg1 = -10;
                        handler.sendMessage(message);
                    }

                }

            };

            control_timer.schedule(tt, 300L, 5000L);
        }

    }

    /**
     * Sends a "jump" command with the point as a decimal string; like the other send helpers it
     * does nothing without a link.
     */
    public void seekToPoint(final int point) {
        if (null != communicat) {
            final HashMap<String, String> _params = new HashMap<String, String>();
            _params.put("type", "control");
            _params.put("umac", UserInfoBean.getInstance().getUMac());
            _params.put("point", point + "");
            _params.put("cmd", "jump");

            if (communicat != null) {
                communicat.send(CommunicatParser
                        .packag(_params));
            }
        }
    }

    /**
     * 控制播放信息
     */
    public void seekControlInfo(String cmd) {
        // Sends an arbitrary cmd from the caller's thread, unlike changeAudio and changeDirection,
        // which send from a new thread.
        if (communicat != null) {
            final HashMap<String, String> _params = new HashMap<String, String>();
            _params.put("type", "control");
            _params.put("umac", UserInfoBean.getInstance().getUMac());
            _params.put("cmd", cmd);
            communicat.send(CommunicatParser.packag(_params));
        }
    }

    /**
     * 请求改变码流
     */
    public void setBitRate(String cmd, String bitRate) {
        // Bit rate is passed through as the given string, next to the caller's cmd.
        if (communicat != null) {
            final HashMap<String, String> m = new HashMap<String, String>();
            m.put("type", "control");
            m.put("umac", UserInfoBean.getInstance().getUMac());
            m.put("bitRate", bitRate);
            m.put("cmd", cmd);
            communicat.send(CommunicatParser.packag(m));
        }

    }

    /**
     * 控制歌曲
     */
    public void setSongControl(String cmd, String lullabyName, String mode) {
        // The mode key is added only when StringUtil.isEmpty reports the mode as non-empty; the
        // song name is always included.
        if (communicat != null) {
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("type", "control");
            m.put("umac", UserInfoBean.getInstance().getUMac());
            m.put("lullabyName", lullabyName);
            m.put("cmd", cmd);
            if (!StringUtil.isEmpty(mode)) {
                m.put("mode", mode);
            }
            communicat.send(CommunicatParser.packag(m));
        }
    }

    /**
     * 获取宝宝简介
     */
    public void sendGetTHInfo() {
        // Fixed command "getTHInfo" with the user's MAC, sent on the caller's thread.
        if (communicat != null) {
            final HashMap<String, String> _params = new HashMap<String, String>();
            _params.put("type", "control");
            _params.put("umac", UserInfoBean.getInstance().getUMac());
            _params.put("cmd", "getTHInfo"); // 获取宝宝简介
            communicat.send(CommunicatParser.packag(_params));
        }
    }

    /**
     * 视频通话获取视频数据
     */
    public void sendVideoCall() {
        // Start and stop requests for video-call data differ only in the cmd value, "reqGetVideo"
        // or "reqCloseVideo".
        if (communicat != null) {
            final HashMap<String, String> _params = new HashMap<String, String>();
            _params.put("type", "control");
            _params.put("umac", UserInfoBean.getInstance().getUMac());
            _params.put("cmd", "reqGetVideo");
            communicat.send(CommunicatParser.packag(_params));
        }
    }

    /**
     * 关闭视频发送
     */
    public void stopVideoCall() {
        if (communicat != null) {
            final HashMap<String, String> _params = new HashMap<String, String>();
            _params.put("type", "control");
            _params.put("umac", UserInfoBean.getInstance().getUMac());
            _params.put("cmd", "reqCloseVideo");
            communicat.send(CommunicatParser.packag(_params));
        }
    }

    /**
     * 发送视频数据
     */
    public void sendVideoData(byte[] videoData) {
        // Raw bytes go out as given, without CommunicatParser packing or the type and umac keys.
        if (communicat != null) {
            communicat.send(videoData);
        }
    }

    /**
     * 获取视频播放进度
     */
    public void sendGetPlayInfo() {
        // Asks the device for playback progress with the "getPlayInfo" command.
        if (communicat != null) {
            final HashMap<String, String> _params = new HashMap<String, String>();
            _params.put("type", "control");
            _params.put("umac", UserInfoBean.getInstance().getUMac());
            _params.put("cmd", "getPlayInfo");
            communicat.send(CommunicatParser.packag(_params));
        }
    }

    /**
     * Recomputes the surface size from the current video size and then lets DrawImage react, so
     * the activity's new screen size must be set first.
     */
    public void screenChanged() {
        adaptingScreen();
        if (mDrawImage != null) {
            mDrawImage.screenChanged();
        }
    }

    /**
     * Teardown order: the heartbeat stops first so nothing more is sent, then the hole-punching
     * timeout, then drawing, then the link and pipeline close on a background thread.
     */
    public void stop_udp() {
        Log.w(TAG, "调用了ControlUDPSocket关闭方法========================================");


        Log.i(TAG, "开始关闭->control_timer");
        // Setting the field to null allows open_Control_Info_Timer to start a fresh heartbeat in a
        // later session.
        if (control_timer != null) {
            control_timer.cancel();
            control_timer = null;
        }
        if (net_penerate_timer != null) {
            net_penerate_timer.cancel();
        }

        // Interrupts drawing at once, while its full stop happens later in closeVedio.
        if (mDrawImage != null) {
            mDrawImage.interrupt();
        }

        Log.i(TAG, "关闭完成->control_timer");

        Log.i(TAG, "开始关闭->closeVedio");
        try {
            // closeVedio only starts a thread, so this returns before the close command is sent or
            // the decoder is released.
            closeVedio();
        } catch (Exception e) {
        }
        Log.i(TAG, "关闭完成->closeVedio");

        if (commThread != null) {
            commThread.interrupt();
            commThread = null;
        }
        // Pending connection and setup messages are dropped so a late message cannot restart
        // playback after teardown; the countdown is removed last.
        handler.removeMessages(R.id.INIT_MEIDA_AUDIO);
        handler.removeMessages(Init_Media_vedio);
        handler.removeMessages(Start_Media_vedio);
        handler.removeMessages(R.id.link_timeout_start_zz);
        handler.removeMessages(R.id.conn_tranS_success);
        handler.removeMessages(R.id.net_penetrate_start);
        handler.removeMessages(R.id.net_penetrate_success);
        handler.removeMessages(R.id.link_timeout);
        removeRunable();
    }

    /**
     * Work runs on a new thread so the caller does not block on network sends or thread shutdown;
     * any exception is printed and stops the remaining steps.
     */
    private void closeVedio() {
        Log.w(TAG, "调用了ControlUDPSocket的closeVedio方法========================================");
        new Thread() {
            public void run() {
                try {
                    final HashMap<String, String> _params = new HashMap<String, String>();
                    _params.put("type", "control");
                    _params.put("umac", UserInfoBean.getInstance().getUMac());
                    _params.put("cmd", "close");

                    // "close" is sent before communicat.close, since nothing can be sent once the
                    // link is closed.
                    if (communicat != null) {
                        communicat.send(CommunicatParser.packag(_params));
                    }

                    Log.w(TAG, "视频发送关闭信息！");

                    // Producers stop first (link, cloud queue, cloud parser), then the decoder,
                    // drawing and audio consumers, and each reference is nulled so these steps are
                    // skipped if called again.
                    if (communicat != null) {
                        communicat.close();
                    }
                    if (cloudQueue != null) {
                        cloudQueue.stop();
                    }

                    if (cloudDecoder != null) {
                        cloudDecoder.stopParse();
                        cloudDecoder = null;
                    }
                    if (decoderThread != null) {
                        decoderThread.stopDecoder();
                        decoderThread = null;
                    }

                    if (mDrawImage != null) {
                        mDrawImage.stopThread();
                        mDrawImage = null;
                    }

                    if (player_audio != null) {
                        player_audio.stop();
                        player_audio = null;
                    }

                    // The native decoder is released only after the decoder thread has been told
                    // to stop, and the queues are emptied last so a later session starts clean.
                    videolib.UninitDecoder();
                    audioQueue.clearCache();
                    pixelQueue.clearCache();
                    dataQueue.clearCache();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Resume and pause are passed to DrawImage when it exists and ignored before playback starts.
     */
    public void OnRes() {
        if (mDrawImage != null) {
            mDrawImage.OnRes();
        }
    }

    public void OnPause() {
        if (mDrawImage != null) {
            mDrawImage.OnPause();
        }
    }

    /**
     * 切换语音模式
     */
    private String cmd = "pause";

    /**
     * Sends the audio command from a new thread, waiting at most 10 ms for it so the UI thread is
     * never held longer than that.
     */
    public void changeAudio(final String status) {

        Thread m = new Thread() {
            @Override
            public void run() {
                try {
                    // Stores the command for the heartbeat timer, which keeps resending whatever
                    // was set here last.
                    cmd = status;
                    final HashMap<String, String> _params = new HashMap<String, String>();
                    _params.put("type", "control");
                    _params.put("cmd", status);
                    _params.put("umac", userInfoBean.getUMac());

                    if (communicat != null) {
                        communicat.send(CommunicatParser.packag(_params));
                    }

                    Log.w(TAG, "音频发送关闭信息！");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m.start();

        try {
            // join(10) returns after 10 ms even if the send is still running; an interrupt is only
            // printed.
            m.join(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * 切换视频模式
     */
    public void changeDirection(final String status) {
        // Sends the status as cmd from a new thread without waiting, and unlike changeAudio it
        // does not change the heartbeat's cmd.
        Log.w(TAG, "changeDirection=============================");
        new Thread() {
            public void run() {
                try {
                    final HashMap<String, String> _params = new HashMap<String, String>();
                    _params.put("type", "control");
                    _params.put("cmd", status);
                    _params.put("umac", userInfoBean.getUMac());

                    if (communicat != null) {
                        communicat.send(CommunicatParser.packag(_params));
                    }

                    Log.w(TAG, "音频发送关闭信息！");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();

    }

    /**
     * 开启解析
     */
    public void sendStart(final VideoWallBean videoWallBean, VideoType videoType, CloudQueue cloudQueue) {
        // Must run before Start_Media_vedio is handled, since that branch reads videoType and
        // videoWallBean; the CloudDecoder started here reads cloudQueue and writes into dataQueue
        // and audioQueue, reporting to the activity's handler.
        this.videoType = videoType;
        this.videoWallBean = videoWallBean;
        this.cloudQueue = cloudQueue;
        cloudDecoder = new CloudDecoder(mediaActivity, dataQueue,
                audioQueue, cloudQueue, mediaActivity.handler, videoWallBean);
        cloudDecoder.start();
    }

    /**
     * LIVE by default, so the handler skips the forced playback settings unless sendStart sets
     * another type.
     */
    private VideoType videoType = VideoType.LIVE;

    /**
     * 创建UDP连接
     */
    public void openAudio(final ServerInfoBean serverBean, final VideoWallBean videoWallBean, final boolean isTCP) {
        // Progress starts from the bean's value, so the connecting loops continue from whatever
        // percentage it already shows.
        this.videoWallBean = videoWallBean;
        this.progress = videoWallBean.getProgress();
        Log.w(TAG, "调用了ControlUDPSocket的openAudio方法========================================");

        // A new Communicat replaces any earlier one, so the connect steps below and every later
        // send use this link.
        communicat = new Communicat(mediaActivity, videoWallBean, dataQueue, audioQueue);

        // Any previous penetration timer is cancelled and replaced, because a cancelled Timer
        // throws IllegalStateException on schedule.
        if (net_penerate_timer != null) {
            net_penerate_timer.cancel();
        }
        net_penerate_timer = new Timer();
        // Route selection runs off the caller's thread because the connect calls below wait for
        // their timeouts.
        commThread = new Thread() {
            public void run() {

                // With no server info the thread ends at once, after the link and timer above are
                // already created, and no progress message is sent.
                if (serverBean == null) {
                    return;
                }
                int dowhat = serverBean.getDowhat();
                ConfigInfo.Media_Link_Type = dowhat;
                // dowhat picks both the route and its progress loop, and is stored globally as
                // Media_Link_Type. An unknown value starts nothing.
                switch (dowhat) {
                    case ConfigInfo.OffLine:
                        mediaActivity.getHandler().sendEmptyMessage(R.id.Device_Not_Available);//设备不在线提示　
                        break;
                    case ConfigInfo.Inner://	直连
                        handler.sendEmptyMessage(R.id.MEDIA_CONNECT_NWZL);
                        inner(serverBean, isTCP);//直连
                        break;
                    case ConfigInfo.Mapping://	打洞映射
                        handler.sendEmptyMessage(R.id.MEDIA_CONNECT_DKYS);
                        mapping(serverBean, isTCP);
                        break;
                    case ConfigInfo.Nat_Penetrate://					各种打洞穿透
                        handler.sendEmptyMessage(R.id.MEDIA_CONNECT_DD);
                        nat_Penetrate(serverBean);
                        break;
                    case ConfigInfo.Transfer://					服务器中转
                        // Relay mode needs no direct attempt; the progress loop and the relay
                        // connection start together.
                        handler.sendEmptyMessage(R.id.MEDIA_CONNECT_ZZ);
                        handler.sendEmptyMessage(R.id.link_timeout_start_zz);
                        break;
                    default:
                        break;
                }

            }
        };

        commThread.start();

    }

    /**
     * 内网直连
     */
    private void inner(ServerInfoBean serverBean, boolean is) {
        // Direct LAN link to the device's inner address, using the TCP or UDP device port as the
        // caller chose.
        videoWallBean.Aim_ip = serverBean.getDevInner();
        Log.i(TAG, "ConfigInfo.Aim_ip==" + videoWallBean.Aim_ip);
        videoWallBean.USE_TCP_UDP = is;
        videoWallBean.Aim_port = videoWallBean.USE_TCP_UDP ? serverBean
                .getDevPortTcp() : serverBean.getDevPortUdp();

        // 2500 ms is the shortest timeout here; on failure a device marked "1" tries hole punching
        // next, and any other value goes straight to the relay.
        if (communicat != null && !communicat.init(handler, 2500)) {// 客户端连接失败
            if ("1".equals(serverBean.getDevConholeser())) {//1代表穿透
                nat_Penetrate(serverBean);
            } else {//直连
                handler.sendEmptyMessage(R.id.link_timeout_start_zz);
            }

        }

    }

    /**
     * 打洞映射
     */
    private void mapping(ServerInfoBean serverBean, boolean is) {
        // Mapped link to the device's outer address, with a 5000 ms timeout.
        videoWallBean.Aim_ip = serverBean.getDevOuter();
        videoWallBean.USE_TCP_UDP = is;
        videoWallBean.Aim_port = videoWallBean.USE_TCP_UDP ? serverBean
                .getDevPortTcp() : serverBean.getDevPortUdp();

        if (communicat != null && !communicat.init(handler, 5000)) {// 客户端连接失败,适配终端连接失败

            // If the outer address is the relay's own address, retrying the relay would repeat the
            // same attempt, so the session fails with link_timeout instead.
            if (videoWallBean.Aim_ip.equals(UserInfoBean.getInstance()
                    .getZZ_server_ip())) {
                handler.sendEmptyMessage(R.id.link_timeout);
                return;
            }

            handler.sendEmptyMessage(R.id.link_timeout_start_zz);
        }

    }

    /**
     * 网络穿透
     */
    private void nat_Penetrate(ServerInfoBean serverBean) {
        // Hole punching always uses UDP, whatever the caller chose for other routes.
        videoWallBean.USE_TCP_UDP = false;//UDP协议

        if (communicat != null) {
            // The init result is ignored here; success is reported later as net_penetrate_success,
            // which cancels the timeout below.
            communicat.init(handler, 5000);
            communicat.startNetPenetrate(userInfoBean.getUMac(),
                    serverBean.getPenetrateIP(), serverBean.getPenetratePort());

            // Runs once after 5 seconds if not cancelled and sends the session to the relay; it
            // cancels itself and the whole timer so nothing else runs on it.
            TimerTask tasknetPenerate = new TimerTask() {

                @Override
                public void run() {
                    Log.i(TAG, "打洞超时！！！！！！！，准备连接中转服务器！");
                    handler.sendEmptyMessage(R.id.link_timeout_start_zz);
                    cancel();
                    net_penerate_timer.cancel();
                }

            };

            // The timer may already be cancelled by stop_udp or a success message, in which case
            // schedule throws and the relay fallback is simply not set up.
            try {
                net_penerate_timer.schedule(tasknetPenerate, 5000L); // 启动打洞功能.5秒后还没有连上表示失败
            } catch (IllegalStateException e) {
                // stop_udp cancelled the timer while the link was being set up.
                e.printStackTrace();
            }

        }

    }

    /**
     * 中转服务器开启连接
     */
    public void transfer(ServerInfoBean serverBean, boolean is) {
        // Relay connection using the transfer server's address and port; a failure ends in
        // link_timeout with no further fallback.
        videoWallBean.Aim_ip = serverBean.getTranIP();
        videoWallBean.USE_TCP_UDP = is;
        videoWallBean.Aim_port = videoWallBean.USE_TCP_UDP ? serverBean
                .getTranPortTcp() : serverBean.getTranPortUdp();

        if (communicat != null && !communicat.init(handler, 5000)) {// 客户端连接失败,适配终端连接失败
            handler.sendEmptyMessage(R.id.link_timeout);
        }
    }


    /**
     * Builds a comma-led hex list of bytes from start up to end minus 1, skipping any index of
     * 1500 or more, without zero padding: bytes 0x00, 0x0A, 0xFF give ",0,a,ff", and an empty
     * range gives an empty string.
     */
    public String printBuffer(byte[] bs, int start, int end) {

        String temp1 = "";
        for (int i = start; i < end; i++) {
            if (i < 1500) {
                temp1 += "," + Integer.toHexString(bs[i] & 0xFF);
            }
        }

        return temp1;
    }

    /**
     * Ticks once a second on mHandler; it reposts the countDown field, not itself, so
     * removeRunable stops the loop as long as that field is unchanged.
     */
    public class CountDown implements Runnable {
        @Override
        public void run() {
            // Tracing from mCount 30: runs at 30 down to 1 each repost, the run at 0 shows the
            // timeout toast, and mCount ends at -1 with no further repost.
            if (mCount > 0) {
                mHandler.postDelayed(countDown, 1000);
            } else {
                Toast.makeText(mediaActivity, mediaActivity.getString(R.string.video_time_out_tip), Toast.LENGTH_SHORT).show();
            }
            mCount--;
        }
    }
}
