/*
 * Shows the alarm messages of the user's devices as a paged list with pull-to-refresh and
 * load-more. Requests go through ITHKDeviceManager, and answers come back to requestSuccess or
 * requestFail, which this activity registers for. alarmPage decides whether a page replaces the
 * list (page 1, via getDataAlarm, which also builds the adapter) or is appended (later pages, via
 * addDataAlarm). Each alarm bean becomes a string-keyed map row, and a background thread then
 * fetches device pictures into those same rows and asks the main-thread handler to redraw. Tapping
 * a row marks it read and then updates its status, opens a local video or starts playback.
 */
package com.camera.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.camera.activity.R;
import com.camera.adapter.AlarmListSimpleAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.AlarmBean;
import com.camera.bean.SolrinorJsonBean;
import com.camera.lib.eventbus.EventCenter;
import com.camera.log.Log;
import com.camera.utils.AnimUtil;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKDeviceManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.camera.PlayBackVideoActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报警
 */
public class AlarmMessageActivity extends BaseActivity implements ITHKRequestListener,OnLoadMoreListener {
    private final String TAG = AlarmMessageActivity.class.getSimpleName();
    private ITHKDeviceManager ithkDeviceManager;   //设备管理
    public LoadMoreListView loadmoreList;
    /**
     * Rows shown by adapterAlarm, one per alarm in the same order as alarmBeanList, so a click
     * position indexes both lists.
     */
    private List<Map<String, Object>> alarmListMap;
    /**
     * Alarms of the most recent answer only; addDataAlarm maps just these.
     */
    private List<AlarmBean> alarmBeanListTemp;
    /**
     * All alarms received since the last page-1 load, kept in list order.
     */
    public List<AlarmBean> alarmBeanList;
    private AlarmListSimpleAdapter adapterAlarm;//  报警集合的适配器
    private View fail_alarm_tip_ll;
    private Button tryAlarmBtn;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Number of the next page to request; a refresh sets it back to 1, and it advances only after
     * a page has been mapped into rows.
     */
    private int alarmPage = 1;//页数
    private int pageSize = 10;//默认10条
    private int itemIndex, itemTop;//记录ListView的滚动对象的位置

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void initViewsAndEvents() {
        ithkDeviceManager = new ITHKDeviceManager(mContext);
        // The listener must be set before the first getAlarm call so that its answer reaches
        // requestSuccess.
        ithkDeviceManager.setIthkRequestListener(this);

        setTitleString(R.string.alarm_message);
        loadmoreList = (LoadMoreListView) findViewById(R.id.loadmoreList);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        loadmoreList.setHasLoadMore(true);
        loadmoreList.setOnLoadMoreListener(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1 and turns load more back on, since an earlier short
                // page may have switched it off; the request is sent 1000 ms later.
                loadmoreList.setHasLoadMore(true);
                alarmPage = 1;
                ptrClassicFrameLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        getAlarm();
                    }
                }, 1000);
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        //条目的点击事件
        loadmoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are the HashMaps built by getDataAlarm or addDataAlarm, so the keys read
                // here are the ones those methods put.
                HashMap<String, Object> map = (HashMap<String, Object>) loadmoreList.getItemAtPosition(position);
                String sn = (String) map.get("seriaNumber");
                String deviceName = (String) map.get("deviceName");
                String playSid = (String) map.get("seriaNumber");
                String playName = (String) map.get("deviceName");
                String deviceStatus = (String) map.get("deviceStatus");
                String playBackDate = (String) map.get("tvAlarmTime");
                // Turns an alarm time of the form YYYY-MM-DD hh:mm:ss into YYYYMMDD-hh-mm-ss, the
                // form stored as the playback date.
                playBackDate = playBackDate.replace("-", "").replace(" ", "-").replace(":", "-");
                String init = (String) map.get("init");
                String lock = (String) map.get("lock");
                String lockPsd = (String) map.get("lockPsd");
                String isTerminal = (String) map.get("isTerminal");
                String alarmID = ((String) map.get("alarmID")).toString();
                // Terminal alarms only get their status updated through the device manager and are
                // marked read in place; no video is opened for them.
                if (isTerminal.equals("1")) {
                    updateAlarmStatus(playSid, alarmID);
                    // Position indexes alarmListMap directly because rows are kept in list order.
                    alarmListMap.get(position).put("alarmStatus", "0");
                    adapterAlarm.notifyDataSetChanged();
                } else {
                    String isDownload = (String) map.get("downloaded");
                    if (isDownload.equals("1")) {//已下载
                        // Dropping the remaining dashes gives YYYYMMDDhhmmss, which follows the
                        // serial number in the local file name under the user's folder.
                        String dateStr = playBackDate.replace("-", "");
                        String path = ConfigInfo.ScreenShotPath + UserInfoBean.getInstance().getUserID() + File.separator + sn + dateStr + ".mp4";
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("oneshot", 0);
                        intent.putExtra("configchange", 0);
                        intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
                        startActivity(intent);
                    } else {
                        // A device with init "0" and lock "1" is refused with a toast and nothing
                        // is opened.
                        if (init.equals("0") && lock.equals("1")) {
                            ToastAlone.showBigToast((Activity) mContext, getString(R.string.dev_list_live_limit));
                        } else {
                            //点击后将条目标记为已读
                            AlarmBean alarmBean = alarmBeanList.get(position);
                            alarmBean.setIsRead(0);

                            Log.i(TAG, "strSid================" + sn);
                            String devVer = (String) map.get("devVer");
                            // These values go into the UserInfoBean singleton rather than the
                            // intent, so they must be set before startActivity.
                            UserInfoBean.getInstance().setVersion(devVer);//将设备的版本信息保存到单例里
                            UserInfoBean.getInstance().setDevSid(sn);
                            UserInfoBean.getInstance().setDevName(deviceName);
                            UserInfoBean.getInstance().setVideoStatus("2");


                            Intent intent = new Intent();
                            intent.setClass(mContext, PlayBackVideoActivity.class);

                            // 获取当前显示条目的偏移位置,并记录
                            itemIndex = loadmoreList.getFirstVisiblePosition();
                            View v = loadmoreList.getChildAt(0);
                            // An empty list has no child, so the saved offset falls back to 0.
                            itemTop = (v == null) ? 0 : v.getTop();

                            Bundle bundle = new Bundle();

                            UserInfoBean.getInstance().setPlayBackDate(playBackDate);
                            bundle.putInt("position", position);
                            bundle.putInt("itemIndex", itemIndex);//保存偏移量
                            bundle.putInt("itemTop", itemTop);
                            bundle.putString("alarm", "alarm");
                            bundle.putString("lock", lock);
                            bundle.putString("lockPsd", lockPsd);
                            bundle.putString("sid", playSid);
                            bundle.putString("name", playName);
                            intent.putExtras(bundle);
                            startActivity(intent);

                            //将点击过的条目标记为已读
                            map.put("alarmStatus", "0");
                            adapterAlarm.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // The progress dialog opened here is closed by requestSuccess or requestFail.
        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
        getAlarm();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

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

    private void updateAlarmStatus(String seriaNumber, String alarmID) {
        ithkDeviceManager.updateAlarmStatus(seriaNumber, alarmID);
    }

    // 获取报警列表
    private void getAlarm() {
        // Asks for page alarmPage with pageSize rows; the answer arrives in requestSuccess tagged
        // with the GET_ALARM code.
        ithkDeviceManager.getAlarm(alarmPage, pageSize);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void requestSuccess(String resultType, String jsonData, int requestCodeTag, Object obj) {
        CustomProgress.closeprogress();
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        if (requestCodeTag == RequestType.GET_ALARM.code) {//报警列表(json)
            if (resultType.equals("OK")) {
                SolrinorJsonBean solrinorJsonBean = JSON.parseObject(jsonData, SolrinorJsonBean.class);
                alarmBeanListTemp = solrinorJsonBean.getAlarmList();
                //下拉刷新时,先清空原集合
                if (alarmPage == 1) {
                    if (alarmBeanList != null) {
                        alarmBeanList.clear();
                    }
                }
                // On the first answer alarmBeanList is still null and simply takes the page list
                // itself; later pages are appended to it.
                if (alarmBeanList != null && alarmBeanListTemp != null) {
                    alarmBeanList.addAll(alarmBeanListTemp);
                } else if (alarmBeanListTemp != null) {
                    alarmBeanList = alarmBeanListTemp;
                }
                // This checks the last page, not the accumulated list. A page with fewer than
                // pageSize alarms, or none, switches load more off.
                if (alarmBeanListTemp == null || alarmBeanListTemp.size() < pageSize) {
                    loadmoreList.setNoLoadMoreHideView(true);//显示没有更多数据
                    loadmoreList.setHasLoadMore(false);
                } else {
                    loadmoreList.setNoLoadMoreHideView(false);
                    loadmoreList.setHasLoadMore(true);
                }
				// Page 1 rebuilds all rows and the adapter, and later pages append rows; the page
				// number only advances when addDataAlarm got a non-empty page. Example: pages of
				// 10, 10 and then 0 alarms leave alarmPage at 3 after the empty answer, so a later
				// load asks for page 3 again.
				if (alarmPage <= 1) {
                    getDataAlarm();
                    alarmPage++;
                } else {
					if (addDataAlarm()!= null) {
                        alarmPage++;
                    }
                }
            } else if (resultType.equals("ERROR")) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.net_error));
			}
        }
    }

    @Override
    public void requestFail(int requestCodeTag, String msg, int arg2) {
        CustomProgress.closeprogress();
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        // A null msg shows as the text "null" because of the string concatenation.
        ToastAlone.showBigToast((Activity) mContext, "" + msg);
    }

    //处理设备离线提示
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.CAMERA_OFFLINE:
                    ToastAlone.showBigToast((Activity) mContext, getString(R.string.camera_offline));
                    break;
                case 5:
                    adapterAlarm.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Appends rows for the latest page only and starts loading their pictures. It returns null and
     * adds nothing when that page is missing or empty, and otherwise returns the whole row list.
     */
    private List<Map<String, Object>> addDataAlarm() {
        if (alarmBeanListTemp == null || alarmBeanListTemp.size() == 0) {
            return null;
        }
        for (int i = 0; i < alarmBeanListTemp.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            int status = alarmBeanListTemp.get(i).getDevInfo().getStatus();
            int isRead = alarmBeanListTemp.get(i).getIsRead();
            String lock = alarmBeanListTemp.get(i).getDevInfo().getLock();
            int isDownload = alarmBeanListTemp.get(i).getIsDownload();
            int isPhoto = alarmBeanListTemp.get(i).getIsTerminalAlarm();
            String imgServer = alarmBeanListTemp.get(i).getDevInfo().getImgServer();

            // Lock "1" gives the lock icon, which the picture thread later leaves in place.
            if (lock.equals("1")) {
                map.put("img", R.mipmap.video_lock);
            } else {
                map.put("img", R.mipmap.video_icon);
            }
            map.put("deviceName", alarmBeanListTemp.get(i).getDevInfo().getName());
            map.put("tvAlarmTime", alarmBeanListTemp.get(i).getAlarmTime());
            map.put("seriaNumber", alarmBeanListTemp.get(i).getDevInfo().getSid());
            map.put("deviceStatus", "" + status);
            map.put("alarmStatus", isRead);
            map.put("alarmID", alarmBeanListTemp.get(i).getAlarmID());
            map.put("devVer", alarmBeanListTemp.get(i).getDevInfo().getVersion());
            map.put("isAdmin", alarmBeanListTemp.get(i).getDevInfo().getInit());
            map.put("url", alarmBeanListTemp.get(i).getDevInfo().getImg());
            map.put("lock", lock);
            map.put("lockPsd", alarmBeanListTemp.get(i).getDevInfo().getLockPsd());
            map.put("init", "" + alarmBeanListTemp.get(i).getDevInfo().getInit());
            map.put("isDownload", "" + isDownload);//是否下载
            map.put("isTerminal", "" + isPhoto);
            map.put("progress", "0");//下载进度
            map.put("progressIsShow", "0");//是否显示下载进度,0为不显示,1为显示
            map.put("downloaded", "0");//判断当前保存的路径曾否被下载
            map.put("downloadStatus", "0");//0为没有下载,1为已经下载或完成了下载
            map.put("path", "0");
            map.put("imgServer", imgServer);

            // An alarm with isRead 1 sets the global new-alarm flag; clicking a row sets the value
            // to 0 as read.
            if (isRead == 1) {
                UserInfoBean.getInfoBean().setHave_new_alarmMessage(true);
            }
            alarmListMap.add(map);
        }
        adapterAlarm.notifyDataSetChanged();

        // Index of the first new row, since rows and alarmBeanList grow together: with 10 alarms
        // already shown and a page of 10 appended, alarmBeanList holds 20, so loading starts at
        // row 10.
        final int temp = alarmBeanList.size()- alarmBeanListTemp.size();
        System.out.println("alarmBeanList.size()->" + alarmBeanList.size());
        System.out.println("alarmBeanListTemp.size()->" + alarmBeanListTemp.size());
        // The thread walks a copy of the row list, so later changes to alarmListMap on the main
        // thread do not disturb its loop; the maps inside are the same objects, so putting a
        // bitmap changes the shown row.
        final List<Map<String, Object>> rows = new ArrayList<>(alarmListMap);
        new Thread() {
            @Override
            public void run() {
                for (int i = temp; i < rows.size(); i++) {
                    HashMap<String, Object> item = (HashMap<String, Object>) rows.get(i);
                    String isLock = (String) item.get("lock");
                    String strUrl = (String) item.get("url");
                    String imgServer = (String) item.get("imgServer");
                    if (strUrl != null && !strUrl.equals("")) {
                        if (imgServer != null && !imgServer.equals("")) {
                            strUrl = "http://" + imgServer + "/" + strUrl;
                        } else {
                            strUrl = ConfigInfo.TP_prefix + strUrl;
                        }
                        URLConnection conn = null;
                        InputStream is = null;
                        try {
                            Log.i(TAG, "设备实时图片获取地址:" + strUrl);
                            URL turl = new URL(strUrl);
                            conn = turl.openConnection();
                            conn.connect();
                            is = conn.getInputStream();
                            // decodeStream gives null for data it cannot decode, and the row then
                            // keeps its icon.
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                            if (bitmap != null) {
                                // Locked devices keep the lock icon even when a picture was
                                // fetched.
                                if (!isLock.equals("1")) {
                                    item.put("img", bitmap);
                                    handler.sendEmptyMessage(5);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on both the success and exception paths.
                            release(is, conn);
                        }
                    }
                }
            }
        }.start();
        return alarmListMap;
    }

    /**
     * Rebuilds every row from alarmBeanList into a new alarmListMap, creates a fresh adapter over
     * it and loads pictures for all rows starting at row 0.
     */
    private List<Map<String, Object>> getDataAlarm() {
        // 生成动态数组，加入数据
        alarmListMap = new ArrayList<>();
        // With no alarms the list is blanked by removing its adapter and null is returned, so no
        // picture thread starts.
        if (alarmBeanList == null || alarmBeanList.size() == 0) {
            loadmoreList.setAdapter(null);
            return null;
        }
        for (int i = 0; i < alarmBeanList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            int status = alarmBeanList.get(i).getDevInfo().getStatus();
            int isRead = alarmBeanList.get(i).getIsRead();
            String lock = alarmBeanList.get(i).getDevInfo().getLock();
            int isDownload = alarmBeanList.get(i).getIsDownload();
            int isPhoto = alarmBeanList.get(i).getIsTerminalAlarm();
            String imgServer = alarmBeanList.get(i).getDevInfo().getImgServer();

            if (lock.equals("1")) {
                map.put("img", R.mipmap.video_lock);
            } else {
                map.put("img", R.mipmap.video_icon);
            }
            map.put("deviceName", alarmBeanList.get(i).getDevInfo().getName());
            map.put("tvAlarmTime", alarmBeanList.get(i).getAlarmTime());
            map.put("seriaNumber", alarmBeanList.get(i).getDevInfo().getSid());
            map.put("deviceStatus", "" + status);
            map.put("alarmStatus", isRead);
            map.put("alarmID", alarmBeanList.get(i).getAlarmID());
            map.put("devVer", alarmBeanList.get(i).getDevInfo().getVersion());
            map.put("isAdmin", alarmBeanList.get(i).getDevInfo().getInit());
            map.put("url", alarmBeanList.get(i).getDevInfo().getImg());
            map.put("lock", lock);
            map.put("lockPsd", alarmBeanList.get(i).getDevInfo().getLockPsd());
            map.put("init", "" + alarmBeanList.get(i).getDevInfo().getInit());
            map.put("init", "" + alarmBeanList.get(i).getDevInfo().getInit());
            map.put("isDownload", "" + isDownload);//是否下载
            map.put("isTerminal", "" + isPhoto);
            map.put("progress", "0");//下载进度
            map.put("progressIsShow", "0");//是否显示下载进度,0为不显示,1为显示
            map.put("downloaded", "0");//判断当前保存的路径曾否被下载
            map.put("downloadStatus", "0");//0为没有下载,1为已经下载或完成了下载
            map.put("path", "0");
            map.put("imgServer", imgServer);

            if (isRead == 1) {
                UserInfoBean.getInfoBean().setHave_new_alarmMessage(true);
            }
            alarmListMap.add(map);
        }
        // Only deviceName, deviceStatus, img and tvAlarmTime are bound to views by key; the
        // adapter also receives the handler.
        adapterAlarm = new AlarmListSimpleAdapter(this, alarmListMap,
                R.layout.activity_alarm_list, new String[]{"deviceName",
                "deviceStatus", "img", "tvAlarmTime"}, new int[]{
                R.id.deviceName, R.id.deviceStatus, R.id.img,
                R.id.tvAlarmTime},handler);
        loadmoreList.setAdapter(adapterAlarm);
        // Same copy-and-fetch pass as in addDataAlarm, here over every row.
        final List<Map<String, Object>> rows = new ArrayList<>(alarmListMap);
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < rows.size(); i++) {
                    HashMap<String, Object> item = (HashMap<String, Object>) rows.get(i);
                    String strUrl = (String) item.get("url");
                    String imgServer = (String) item.get("imgServer");
                    String isLock = (String) item.get("lock");
                    if (strUrl != null && !strUrl.equals("")) {
                        if (imgServer != null && !imgServer.equals("")) {
                            strUrl = "http://" + imgServer + "/" + strUrl;
                        } else {
                            strUrl = ConfigInfo.TP_prefix + strUrl;
                        }
                        URLConnection conn = null;
                        InputStream is = null;
                        try {
                            Log.i(TAG, "设备实时图片获取地址:" + strUrl);
                            URL turl = new URL(strUrl);
                            conn = turl.openConnection();
                            conn.connect();
                            is = conn.getInputStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                            if (bitmap != null) {
                                if (!isLock.equals("1")) {
                                    item.put("img", bitmap);
                                    handler.sendEmptyMessage(5);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            release(is, conn);
                        }
                    }
                }
            }
        }.start();
        return alarmListMap;
    }

    /**
     * Closes the stream if one was opened and disconnects when the connection is HTTP; a failure
     * on close is only printed.
     */
    private static void release(InputStream is, URLConnection conn) {
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (conn instanceof HttpURLConnection) {
            ((HttpURLConnection) conn).disconnect();
        }
    }

    @Override
    public void loadMore() {
        getAlarm();
    }
}
