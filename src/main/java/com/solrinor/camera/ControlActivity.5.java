package com.solrinor.camera;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.solrinor.utils.CustomProgress;
import com.camera.bean.AlbumListBean;
import com.solrinor.bean.DeviceInfoBean;
import com.camera.bean.SolrinorJsonBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.constants.HttpConstants;
import com.camera.log.Log;
import com.solrinor.utils.CheckNatType;
import com.solrinor.utils.SpUtil;
import com.solrinor.utils.ToastAlone;
import com.solrinor.widgets.ChoiceBorderView;
import com.solrinor.widgets.LockPatternView;
import com.x10_linked.cam.R;
import java.util.List;

/**
 * Fills a four-slot video wall around the selected device and handles server replies for stream
 * setup, song lists and alarm areas.
 */
public class ControlActivity extends MediaActivity implements View.OnClickListener, LockPatternView.OnPatternListener {
    private static final String TAG;
    private String sid;
    private List<AlbumListBean> albumListBeans;


    private ChoiceBorderView choiceBorderView;
    /**
     * Starts at -1, and getVideoRequestOther needs it set to a list index before it runs.
     */
    private int n_position = -1;
    private int alarmAreaTag = 0;


    /**
     * Fills every wall slot from 1 to 4 except currentVideoIndex with devices around n_position.
     * Slot 1 takes n_position. Slots 2 to 4 take the next devices forward while the list has them,
     * then step backward from n_position. With 4 devices and n_position 2, slots 1 to 4 get
     * devices 2, 3, 1, 0; with n_position 3 they get 3, 2, 1, 0.
     */
    private void getVideoRequestOther(List<DeviceInfoBean> intChat_list) {
        // Only the video wall layout is filled, and any other mode returns at once.
        if (!isVideoWall)
            return;
        // how many devices before n_position are already taken by the wall
        int increase = 1;
        if (currentVideoIndex != 1) {
            // n_position must already be a list index here, because this test only guards the
            // upper end.
            if (intChat_list.size() > n_position) {
                videoWallBean_1.setIndex(1);
                videoWallBean_1.setCgyScrollView(cgyView_1);
                videoWallBean_1.setMyMatrixState(myMatrixState_1);
                videoWallBean_1.setProcess_view_layout(process_view_layout_1);
                videoWallBean_1.setProTv(proTv_1);
                videoWallBean_1.setProView(proView_ll_1);
                videoWallBean_1.setPreviewImg(preViewImg_1);
                videoWallBean_1.setSid(intChat_list.get(n_position).getSid());
                videoWallBean_1.setDeviceInfoBean(intChat_list.get(n_position));
                videoWallBean_1.setPlay(false);
                videoWallBean_1.setIsFullView(intChat_list.get(n_position).getIsFullView());
                videoWallBean_1.setSongImg(songImg_1);
                String sid = intChat_list.get(n_position).getSid();
                // The stream id and bit rate are read from shared data under keys made per user
                // and per device. A user "u1" and sid "s9" give "u1_s9_streamId" and
                // "u1_s9_bitRate".
                String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                String streamId1 = SpUtil.getShareData(streamId);
                String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                String bitRate1 = SpUtil.getShareData(bitRate);
                videoWallBean_1.setStreamId(streamId1);
                videoWallBean_1.setBitRate(bitRate1);

                //是否显示切歌
                String showSongList = intChat_list.get(n_position).getShowLiveSongList();
                // A user-level flag of "1" or "0" overrides the device's own song-list flag, and
                // "-1" keeps the device value. This flag must not be null, since equals is called
                // on it.
                if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                    showSongList = "1";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                    showSongList = "0";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                }
                if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                    videoWallBean_1.getSongImg().setVisibility(View.GONE);
                } else {
                    videoWallBean_1.getSongImg().setVisibility(View.GONE);
                }


                // The stream is requested only after every field of the slot bean has been set.
                getDeviceVideo(videoWallBean_1);
            } else {
                // No device is available for this slot, so its progress view is hidden.
                proView_ll_1.setVisibility(View.INVISIBLE);
            }
        }

        if (currentVideoIndex != 2) {
            if (intChat_list.size() <= n_position + 1) {
                if (n_position - 1 >= 0) {//判断是否有数据

                    videoWallBean_2.setIndex(2);
                    videoWallBean_2.setCgyScrollView(cgyView_2);
                    videoWallBean_2.setMyMatrixState(myMatrixState_2);
                    videoWallBean_2.setProcess_view_layout(process_view_layout_2);
                    videoWallBean_2.setProTv(proTv_2);
                    videoWallBean_2.setProView(proView_ll_2);
                    videoWallBean_2.setPreviewImg(preViewImg_2);
                    videoWallBean_2.setSid(intChat_list.get(n_position - 1).getSid());
                    videoWallBean_2.setDeviceInfoBean(intChat_list.get(n_position - 1));
                    videoWallBean_2.setPlay(false);
                    videoWallBean_2.setIsFullView(intChat_list.get(n_position - 1).getIsFullView());
                    videoWallBean_2.setSongImg(songImg_2);
                    String sid = intChat_list.get(n_position - 1).getSid();
                    String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                    String streamId1 = SpUtil.getShareData(streamId);
                    String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                    String bitRate1 = SpUtil.getShareData(bitRate);
                    videoWallBean_2.setStreamId(streamId1);
                    videoWallBean_2.setBitRate(bitRate1);

                    //是否显示切歌
                    String showSongList = intChat_list.get(n_position - 1).getShowLiveSongList();
                    if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                        showSongList = "1";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                        showSongList = "0";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                    }
                    if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                        videoWallBean_2.getSongImg().setVisibility(View.GONE);
                    } else {
                        videoWallBean_2.getSongImg().setVisibility(View.GONE);
                    }


                    getDeviceVideo(videoWallBean_2);
                    // Counts the backward device just used so the next slot steps one further
                    // back. Forward picks leave increase alone because they take no index below
                    // n_position.
                    increase++;
                } else {
                    proView_ll_2.setVisibility(View.INVISIBLE);
                }
            } else {
                videoWallBean_2.setIndex(2);
                videoWallBean_2.setCgyScrollView(cgyView_2);
                videoWallBean_2.setMyMatrixState(myMatrixState_2);
                videoWallBean_2.setProcess_view_layout(process_view_layout_2);
                videoWallBean_2.setProTv(proTv_2);
                videoWallBean_2.setProView(proView_ll_2);
                videoWallBean_2.setPreviewImg(preViewImg_2);
                videoWallBean_2.setSid(intChat_list.get(n_position + 1).getSid());
                videoWallBean_2.setDeviceInfoBean(intChat_list.get(n_position + 1));
                videoWallBean_2.setPlay(false);
                videoWallBean_2.setIsFullView(intChat_list.get(n_position + 1).getIsFullView());
                videoWallBean_2.setSongImg(songImg_2);
                String sid = intChat_list.get(n_position + 1).getSid();
                String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                String streamId1 = SpUtil.getShareData(streamId);
                String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                String bitRate1 = SpUtil.getShareData(bitRate);
                videoWallBean_2.setStreamId(streamId1);
                videoWallBean_2.setBitRate(bitRate1);
                //是否显示切歌
                String showSongList = intChat_list.get(n_position + 1).getShowLiveSongList();
                if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                    showSongList = "1";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                    showSongList = "0";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                }
                if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                    videoWallBean_2.getSongImg().setVisibility(View.GONE);
                } else {
                    videoWallBean_2.getSongImg().setVisibility(View.GONE);
                }

                getDeviceVideo(videoWallBean_2);
            }
        } else {
            // Slot 2 is the current one and is not refilled, but increase still moves on whenever
            // n_position - 1 exists, so slots 3 and 4 reach one index further back.
            if (n_position - 1 >= 0) {
                increase++;
            }

        }

        if (currentVideoIndex != 3) {
            // The forward test depends only on list size and does not check whether slot 2 went
            // forward. With 4 devices and n_position 2, slot 2 takes 3 forward, and slot 3 then
            // goes backward to 2 - 1 = 1.
            if (intChat_list.size() <= n_position + 2) {
                if (n_position - increase >= 0) {//判断是否有数据
                    videoWallBean_3.setIndex(3);
                    videoWallBean_3.setCgyScrollView(cgyView_3);
                    videoWallBean_3.setMyMatrixState(myMatrixState_3);
                    videoWallBean_3.setProcess_view_layout(process_view_layout_3);
                    videoWallBean_3.setProTv(proTv_3);
                    videoWallBean_3.setProView(proView_ll_3);
                    videoWallBean_3.setPreviewImg(preViewImg_3);
                    videoWallBean_3.setSid(intChat_list.get(n_position - increase).getSid());
                    videoWallBean_3.setDeviceInfoBean(intChat_list.get(n_position - increase));
                    videoWallBean_3.setPlay(false);
                    videoWallBean_3.setIsFullView(intChat_list.get(n_position - increase).getIsFullView());
                    videoWallBean_3.setSongImg(songImg_3);
                    String sid = intChat_list.get(n_position - increase).getSid();
                    String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                    String streamId1 = SpUtil.getShareData(streamId);
                    String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                    String bitRate1 = SpUtil.getShareData(bitRate);
                    videoWallBean_3.setStreamId(streamId1);
                    videoWallBean_3.setBitRate(bitRate1);
                    //是否显示切歌
                    String showSongList = intChat_list.get(n_position - increase).getShowLiveSongList();
                    if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                        showSongList = "1";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                        showSongList = "0";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                    }
                    if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                        videoWallBean_3.getSongImg().setVisibility(View.GONE);
                    } else {
                        videoWallBean_3.getSongImg().setVisibility(View.GONE);
                    }

                    getDeviceVideo(videoWallBean_3);
                    increase++;
                } else {
                    proView_ll_3.setVisibility(View.INVISIBLE);
                }
            } else {
                videoWallBean_3.setIndex(3);
                videoWallBean_3.setCgyScrollView(cgyView_3);
                videoWallBean_3.setMyMatrixState(myMatrixState_3);
                videoWallBean_3.setProcess_view_layout(process_view_layout_3);
                videoWallBean_3.setProTv(proTv_3);
                videoWallBean_3.setProView(proView_ll_3);
                videoWallBean_3.setPreviewImg(preViewImg_3);
                videoWallBean_3.setSid(intChat_list.get(n_position + 2).getSid());
                videoWallBean_3.setDeviceInfoBean(intChat_list.get(n_position + 2));
                videoWallBean_3.setPlay(false);
                videoWallBean_3.setIsFullView(intChat_list.get(n_position + 2).getIsFullView());
                videoWallBean_3.setSongImg(songImg_3);
                String sid = intChat_list.get(n_position + 2).getSid();
                String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                String streamId1 = SpUtil.getShareData(streamId);
                String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                String bitRate1 = SpUtil.getShareData(bitRate);
                videoWallBean_3.setStreamId(streamId1);
                videoWallBean_3.setBitRate(bitRate1);
                //是否显示切歌
                String showSongList = intChat_list.get(n_position + 2).getShowLiveSongList();
                if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                    showSongList = "1";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                    showSongList = "0";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                }
                if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                    videoWallBean_3.getSongImg().setVisibility(View.GONE);
                } else {
                    videoWallBean_3.getSongImg().setVisibility(View.GONE);
                }

                getDeviceVideo(videoWallBean_3);
            }
        } else {
            // Slot 3 is the current one and is not refilled, but increase still moves on whenever
            // that backward index exists, so slot 4 reaches one index further back.
            if (n_position - increase >= 0) {
                increase++;
            }
        }

        if (currentVideoIndex != 4) {
            if (intChat_list.size() <= n_position + 3) {
                if (n_position - increase >= 0) {//判断是否有数据
                    videoWallBean_4.setIndex(4);
                    videoWallBean_4.setCgyScrollView(cgyView_4);
                    videoWallBean_4.setMyMatrixState(myMatrixState_4);
                    videoWallBean_4.setProcess_view_layout(process_view_layout_4);
                    videoWallBean_4.setProTv(proTv_4);
                    videoWallBean_4.setProView(proView_ll_4);
                    videoWallBean_4.setPreviewImg(preViewImg_4);
                    videoWallBean_4.setSid(intChat_list.get(n_position - increase).getSid());
                    videoWallBean_4.setDeviceInfoBean(intChat_list.get(n_position - increase));
                    videoWallBean_4.setPlay(false);
                    videoWallBean_4.setIsFullView(intChat_list.get(n_position - increase).getIsFullView());
                    videoWallBean_4.setSongImg(songImg_4);
                    String sid = intChat_list.get(n_position - increase).getSid();
                    String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                    String streamId1 = SpUtil.getShareData(streamId);
                    String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                    String bitRate1 = SpUtil.getShareData(bitRate);
                    videoWallBean_4.setStreamId(streamId1);
                    videoWallBean_4.setBitRate(bitRate1);
                    //是否显示切歌
                    String showSongList = intChat_list.get(n_position - increase).getShowLiveSongList();
                    if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                        showSongList = "1";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                        showSongList = "0";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                    }
                    if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                        videoWallBean_4.getSongImg().setVisibility(View.GONE);
                    } else {
                        videoWallBean_4.getSongImg().setVisibility(View.GONE);
                    }


                    // This is the last slot, so increase is not advanced after it.
                    getDeviceVideo(videoWallBean_4);
                } else {
                    proView_ll_4.setVisibility(View.INVISIBLE);
                }
            } else {
                videoWallBean_4.setIndex(4);
                videoWallBean_4.setCgyScrollView(cgyView_4);
                videoWallBean_4.setMyMatrixState(myMatrixState_4);
                videoWallBean_4.setProcess_view_layout(process_view_layout_4);
                videoWallBean_4.setProTv(proTv_4);
                videoWallBean_4.setProView(proView_ll_4);
                videoWallBean_4.setPreviewImg(preViewImg_4);
                videoWallBean_4.setSid(intChat_list.get(n_position + 3).getSid());
                videoWallBean_4.setDeviceInfoBean(intChat_list.get(n_position + 3));
                videoWallBean_4.setPlay(false);
                videoWallBean_4.setIsFullView(intChat_list.get(n_position + 3).getIsFullView());
                videoWallBean_4.setSongImg(songImg_4);

                String sid = intChat_list.get(n_position + 3).getSid();
                String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                String streamId1 = SpUtil.getShareData(streamId);
                String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                String bitRate1 = SpUtil.getShareData(bitRate);
                videoWallBean_4.setStreamId(streamId1);
                videoWallBean_4.setBitRate(bitRate1);
                //是否显示切歌
                String showSongList = intChat_list.get(n_position + 3).getShowLiveSongList();
                if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                    showSongList = "1";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                    showSongList = "0";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                }
                if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                    videoWallBean_4.getSongImg().setVisibility(View.GONE);
                } else {
                    videoWallBean_4.getSongImg().setVisibility(View.GONE);
                }

                getDeviceVideo(videoWallBean_4);
            }
        }


    }



    /**
     * Replies are dispatched by request path. result must be non-null because it is trimmed before
     * it is compared.
     */
    @Override
    public void requestSuccess(String requestPath, String json, String result, Object object) {
        if (requestPath.equals(HttpConstants.Paths.current)) {
            if (result.trim().equalsIgnoreCase("OK")) {
                SolrinorJsonBean userBean = JSON.parseObject(json, SolrinorJsonBean.class);
                serverBean = userBean.getServerBean();

                // The NAT detection and link and relay endpoints are stored before message 0 is
                // queued. Message 0 is sent even when serverBean is null, and in that case the
                // previously stored endpoints stay as they were.
                if (serverBean != null) {
                    Log.i(TAG, "检测IP地址:" + serverBean.getFirstDetectionIP());
                    transitTime = serverBean.getTransVideoLong();
                    serverBean.getVideoStatus();
                    /** 以下是NAT类型检测服务器返回的参数,用于检测NAT类型 */
                    CheckNatType.firstIP = serverBean.getFirstDetectionIP();
                    CheckNatType.firstTcpPort = serverBean.getFirstDetectionPortTcp();
                    CheckNatType.firstUdpPort = serverBean.getFirstDetectionPortUdp();
                    CheckNatType.secondIP = serverBean.getSecondDetectionIP();
                    CheckNatType.secondUdpPort = serverBean.getSecondDetectionPortUdp();
                    /** c-l服务器 */
                    UserInfoBean.getInstance().setCL_server_ip(serverBean.getLinkIP());
                    UserInfoBean.getInstance().setCL_server_tcp_port(serverBean.getLinkPort());
                    /** 转发服务器 */
                    UserInfoBean.getInstance().setZZ_server_ip(serverBean.getTranIP());
                    UserInfoBean.getInstance().setZZ_server_tcp_port(serverBean.getTranPortTcp());
                    UserInfoBean.getInstance().setZZ_server_udp_port(serverBean.getTranPortUdp());
                }
                Message startMsg = getHandler().obtainMessage();
                startMsg.obj = object;
                startMsg.what = 0;
                getHandler().sendMessage(startMsg);
            } else if (result.trim().equalsIgnoreCase("ERROR")) {
                SolrinorJsonBean userBean = JSON.parseObject(json, SolrinorJsonBean.class);
                String errormsg = userBean.getErrorMsg();
                // Both the pending connect message and message 16 are removed first, so neither
                // fires after the error has been reported.
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                handler.removeMessages(16);


                // A missing error text is a general media error. TIME-OUT, unknown codes and any
                // result other than OK or ERROR all end in message 1.
                if (errormsg == null) {// 没有此信息，错误提示
                    getHandler().sendEmptyMessage(R.id.MEDIA_ERROR);
                } else if (errormsg.equals("NO-VIDEO")) {//没有可回放的视频文件
                    getHandler().sendEmptyMessage(R.id.BACKVIDEOFILE_EMPTY);
                } else if (errormsg.equals("NO-SDCARD")) {//SD卡异常OR未安装
                    getHandler().sendEmptyMessage(R.id.MEDIA_NO_SDCARD);
                } else if (errormsg.equals("NOT-ONLINE")) {//未上线
                    // NOT-ONLINE is the only error that passes the request object along with its
                    // message.
                    Message startMsg = getHandler().obtainMessage();
                    startMsg.obj = object;
                    startMsg.what = R.id.MEDIA_NOT_ONLINE;
                    getHandler().sendMessage(startMsg);
                } else if (errormsg.equals("NODEV")) {//无设备
                    getHandler().sendEmptyMessage(R.id.MEDIA_NODEV);
                } else if (errormsg.equals("ERROR-DATA") || errormsg.equals("NOREL") || errormsg.equals("ERROR-TOKEN")) {//数据异常错误
                    getHandler().sendEmptyMessage(R.id.MEDIA_ERROR);
                } else if (errormsg.equals("TIME-OUT")) {//时间过期，错误提示
                    getHandler().sendEmptyMessage(1);
                } else {
                    getHandler().sendEmptyMessage(1);
                }

            } else {
                getHandler().sendEmptyMessage(1);
            }
        } else if (requestPath.equals(HttpConstants.Paths.getSongList)) {
            // The album list goes to the adapter without checking result.
            SolrinorJsonBean solrinorJsonBean = JSON.parseObject(json, SolrinorJsonBean.class);
            albumListBeans = solrinorJsonBean.getAlbumList();
            setAdapter(albumListBeans);
        } else if (requestPath.equals(HttpConstants.Paths.playSong)) {


        } else if (requestPath.equals(HttpConstants.Paths.setAlarmArea)) {
            // The progress dialog is closed on every outcome, before the result is checked.
            CustomProgress.closeprogress();
            if (result.trim().equalsIgnoreCase("OK")) {
                // The rectangle is read from the border view when the reply arrives, not when the
                // request was sent. The order is start width, end width, start height, end height
                // index, and the device bean is changed only when the server answers OK.
                int[] arr = choiceBorderView.getCoordinatePositions();
                deviceInfoBean.setAlarmStartWIndex(arr[0]);
                deviceInfoBean.setAlarmEndWIndex(arr[1]);
                deviceInfoBean.setAlarmStartHIndex(arr[2]);
                deviceInfoBean.setAlarmEndHIndex(arr[3]);
                // The zone flag is stored as the decimal string of alarmAreaTag, so 0 becomes "0".
                deviceInfoBean.setZoneSecurity(alarmAreaTag + "");
                ToastAlone.showBigToast(ControlActivity.this, getString(R.string.set_succeed));
            } else if (result.trim().equalsIgnoreCase("OFFLINE")) {
                ToastAlone.showBigToast(ControlActivity.this, getString(R.string.off_line));
            } else {
                ToastAlone.showBigToast(ControlActivity.this, getString(R.string.net_error));
            }

        }
    }
}
