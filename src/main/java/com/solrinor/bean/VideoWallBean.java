/*
 * Mutable state of one video pane, shared between the screen and the threads that feed it. Public
 * fields carry the media link address, transport choice and audio format, and are read and written
 * directly. Private fields, reached through accessors, hold the camera identity (sid, protocol,
 * stream id, bit rate, DeviceInfoBean), the control socket, the pane's Android views and zoom
 * state, and the codec parameters (type, size, frame rate, parameter sets). No method does more
 * than store or return a value, so keeping fields consistent with each other, such as codec type
 * and parameter sets, is up to the callers.
 */
package com.solrinor.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solrinor.mediaVideo.MyMatrixState;
import com.solrinor.network.ControlUDPSocket;

/**
 * State of one video pane: its camera, views, link and stream parameters.
 */
public class VideoWallBean {
    /* Link and audio state of this pane's stream, used by the network and audio threads */
    public String Aim_ip = "";//address the media link connects to
    /**
     * Default media port 10088, kept until a caller overwrites the field; nothing here checks it
     * against Aim_ip.
     */
    public int Aim_port = 10088;
    public boolean USE_TCP_UDP = true;//true TCP, false UDP
    /**
     * Audio defaults are 8000 Hz with one channel. These and audioChannelConfig are plain ints
     * changed only by direct writes, as no setters exist for them.
     */
    public int audioSampleRateInHz = 8000;
    public int audioChannel = 1;
    public int audioChannelConfig = 2;
    /**
     * AUDIO_FLAG can be changed both by direct field writes and through setAUDIO_FLAG. Both paths
     * store the value as given, with no check that it is 90 or 91.
     */
    public int AUDIO_FLAG = 90;//91 AAC audio, 90 other audio
    /**
     * Starts false; only direct field writes change it.
     */
    public boolean isRecordingVideo;

    /**
     * Only a setter exists for index, as for isFullView and select. setIndex stores any int, with
     * no check against the 1 to 4 range.
     */
    private int index;//pane 1 to 4
    private String sid;
    private String protocol;//camera link protocol version
    private String streamId;
    private String bitRate;
    private DeviceInfoBean deviceInfoBean;
    private ControlUDPSocket controlUDPSocket;
    private String isFullView;
    private boolean play;//sound of this pane is on
    private boolean select;
    /**
     * setProgress stores the value as given, without clamping, so values outside 0 to 100 pass
     * through.
     */
    private int progress;//connect progress, 0 to 100
    private RelativeLayout cgyScrollView;//pane that holds the video view
    private RelativeLayout process_view_layout;
    /**
     * Holds the reference passed in. The pane's views and this state object are shared with
     * whoever set them, not copied.
     */
    private MyMatrixState myMatrixState;//zoom and pan of the video
    private ImageView previewImg;
    private TextView proTv;
    private View proView;
    private ImageView songImg;
    private String videoType;//codec: h264 / h265
    private int videoWidth;
    private int videoHeight;
    private int frame;//frames per second
    /**
     * Codec parameter sets, stored by reference as given. A VPS exists only in H.265 streams, so
     * vps matters only when videoType is h265.
     */
    private byte[] vps;
    private byte[] sps;
    private byte[] pps;
    private int aec;//echo cancellation
    /**
     * Kept as one joined string such as "a#b#c". Nothing here splits it, so splitting on '#' is
     * left to the reader.
     */
    private String lullabyList;//song names joined by '#'

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getBitRate() {
        return bitRate;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public DeviceInfoBean getDeviceInfoBean() {
        return deviceInfoBean;
    }

    public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
        this.deviceInfoBean = deviceInfoBean;
    }

    public ControlUDPSocket getControlUDPSocket() {
        return controlUDPSocket;
    }

    public void setControlUDPSocket(ControlUDPSocket controlUDPSocket) {
        this.controlUDPSocket = controlUDPSocket;
    }

    public void setIsFullView(String isFullView) {
        this.isFullView = isFullView;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public RelativeLayout getCgyScrollView() {
        return cgyScrollView;
    }

    public void setCgyScrollView(RelativeLayout cgyScrollView) {
        this.cgyScrollView = cgyScrollView;
    }

    public RelativeLayout getProcess_view_layout() {
        return process_view_layout;
    }

    public void setProcess_view_layout(RelativeLayout process_view_layout) {
        this.process_view_layout = process_view_layout;
    }

    public MyMatrixState getMyMatrixState() {
        return myMatrixState;
    }

    public void setMyMatrixState(MyMatrixState myMatrixState) {
        this.myMatrixState = myMatrixState;
    }

    public ImageView getPreviewImg() {
        return previewImg;
    }

    public void setPreviewImg(ImageView previewImg) {
        this.previewImg = previewImg;
    }

    public TextView getProTv() {
        return proTv;
    }

    public void setProTv(TextView proTv) {
        this.proTv = proTv;
    }

    public View getProView() {
        return proView;
    }

    public void setProView(View proView) {
        this.proView = proView;
    }

    public ImageView getSongImg() {
        return songImg;
    }

    public void setSongImg(ImageView songImg) {
        this.songImg = songImg;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public byte[] getVps() {
        return vps;
    }

    public void setVps(byte[] vps) {
        this.vps = vps;
    }

    public byte[] getSps() {
        return sps;
    }

    public void setSps(byte[] sps) {
        this.sps = sps;
    }

    public byte[] getPps() {
        return pps;
    }

    public void setPps(byte[] pps) {
        this.pps = pps;
    }

    public int getAec() {
        return aec;
    }

    public void setAec(int aec) {
        this.aec = aec;
    }

    public String getLullabyList() {
        return lullabyList;
    }

    public void setLullabyList(String lullabyList) {
        this.lullabyList = lullabyList;
    }

    public void setAUDIO_FLAG(int AUDIO_FLAG) {
        this.AUDIO_FLAG = AUDIO_FLAG;
    }
}
