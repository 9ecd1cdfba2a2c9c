/*
 * Binds each alarm-message row in a list to its views and runs two background actions from a row:
 * deleting the alarm and downloading its video. Each row is a mutable map. The adapter writes
 * state back into that map, such as the local path, the download flag, the progress, the worker
 * thread and the socket, so a redraw always reflects the latest state. Worker threads call the
 * device manager, and replies reach requestSuccess or requestFail. These are turned into messages
 * on the adapter's own Handler, which updates rows and shows toasts on the thread that created it.
 * Messages that only the caller's activity should see go to the Handler it passed in.
 */
package com.camera.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.camera.activity.home.AlarmMessageActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.solrinor.utils.MyTool;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.ServerInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKDeviceManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.network.DownloadVideoSocket;
import com.x10_linked.cam.R;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 报警消息列表SimpleAdapter
 *
 */
@SuppressWarnings("deprecation")
public class AlarmListSimpleAdapter extends SimpleAdapter implements ITHKRequestListener {

    /**
     * what codes for the adapter's own handler; REQUEST_DOWN_FINISH is public because it is
     * handled here but raised from outside this class.
     */
    private static final int REQUEST_DOWN_OK = 60;
    private static final int REQUEST_DOWN_FAIL = 61;
    private static final int REQUEST_DOWN_TIMEOUT = 62;
    private static final int REQUEST_DOWN_PROGRESS = 65;
    public static final int REQUEST_DOWN_FINISH = 66;

    private static final String TAG = "AlarmListSimpleAdapter";
    private ViewHolder holder;

    private Context mContext;
    private int mResource;
    /**
     * Holds the row map most recently bound by getView.
     */
    private Map<String, ?> dataSet; // 数据集
    /**
     * The same list passed to SimpleAdapter, so clearing or removing entries here changes what the
     * list shows.
     */
    private List<Map<String, Object>> mData;
    private LayoutInflater mInflater;
    /**
     * Handler supplied by the caller; it receives CAMERA_OFFLINE and the what-9 notice after a
     * delete, never row updates.
     */
    private Handler mHandler;
    /**
     * Static, so every adapter instance shares one array, and each constructor replaces it with an
     * empty one.
     */
    private static SparseBooleanArray isSelected;

    public static boolean isShow = false;
    public static int currentPosition = -1;//将当前位置 复制
    /**
     * A single manager whose listener is normally this adapter; the delete runnable swaps in a
     * one-shot listener and restores this one on reply.
     */
    private ITHKDeviceManager ithkDeviceManager;
    /**
     * Scratch values written by getView, the delete dialog and startDownload, and read by the
     * worker runnables, so each must be set just before its thread starts.
     */
    private String sid = null;
    private String alarmID = null;

    public boolean isRemoveBtnVisibility = false;
    /**
     * Row index recorded when a delete is confirmed and used when ALARMMESS_REMOVE_OK arrives.
     */
    private int removeSuccesIndex = -1;

    private ServerInfoBean serverBean = null;

    public AlarmListSimpleAdapter(Context mContext, List<Map<String, Object>> mData, int mResource, String[] from, int[] to, Handler handler) {

        super(mContext, mData, mResource, from, to);
        this.mContext = mContext;
        this.mData = mData;
        this.mResource = mResource;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mHandler = handler;
        isSelected = new SparseBooleanArray();

        // Registering before any request is sent means the first download reply already reaches
        // requestSuccess or requestFail here.
        ithkDeviceManager = new ITHKDeviceManager(mContext);
        ithkDeviceManager.setIthkRequestListener(AlarmListSimpleAdapter.this);
    }

    public static SparseBooleanArray getIsSelected() {
        return isSelected;
    }

    public void clearList() {
        mData.clear();
        notifyDataSetChanged();
    }

    public static void setIsSelected(SparseBooleanArray isSelected) {
        AlarmListSimpleAdapter.isSelected = isSelected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView is overridden, so SimpleAdapter's own from/to binding is not used; every view is
        // filled by createViewFromResource.
        return createViewFromResource(position, convertView, parent, mResource);

    }

    // 创建View
    private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        dataSet = mData.get(position);
        // A recycled view keeps its ViewHolder as its tag, so findViewById runs only when a view
        // is first inflated.
        if (null == convertView) {
            convertView = mInflater.inflate(resource, null);
            holder = new ViewHolder();
            holder.alarmImg = (ImageView) convertView
                    .findViewById(R.id.img);
            holder.palyImg = (ImageView) convertView.findViewById(R.id.play_img);
            holder.newMessageImg = (ImageView) convertView
                    .findViewById(R.id.alarm_new_message_imageV);
            holder.downProgress = (ProgressBar) convertView.findViewById(R.id.message_center_alarma_dwon_progress);
            holder.downImg = (ImageView) convertView.findViewById(R.id.dwon_video_btn);
            holder.deleteImgBtn = (ImageButton) convertView
                    .findViewById(R.id.btnDelAlarmMess);
            holder.nameTv = (TextView) convertView
                    .findViewById(R.id.deviceName);
            holder.alarmTimeTv = (TextView) convertView
                    .findViewById(R.id.tvAlarmTime);
            holder.offLineImg = (ImageView) convertView
                    .findViewById(R.id.offline_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Each row must hold these keys as numeric text: toString on a missing key throws
        // NullPointerException, and non-digits make parseInt throw NumberFormatException.
        int alarmStatus = Integer.parseInt(dataSet.get("alarmStatus")//报警消息 是否已读
                .toString());
        int isDownload = Integer.parseInt(dataSet.get("isDownload")//是否存在视频
                .toString());
        String isTerminal = dataSet.get("isTerminal").toString();

        int progress = Integer.parseInt(dataSet.get("progress").toString());

        Object img = mData.get(position).get("img");
        String deviceName = mData.get(position).get("deviceName")
                .toString();
        String tvAlarmTime = mData.get(position).get("tvAlarmTime")
                .toString();
        String deviceStatus = (String) mData.get(position).get("deviceStatus");
        mContext.getResources().getString(R.string.camera_offline);

        // Both the serial number and the alarm time become part of the local video file name.
        sid = mData.get(position).get("seriaNumber").toString();//获取device sid 作为视频命名其中的一部分

        String fileTime = mData.get(position).get("tvAlarmTime").toString();//获取时间 作为视频命名其中的一部分
        // The separators '-', ' ' and ':' are stripped, so a time shaped as yyyy-MM-dd HH:mm:ss
        // becomes yyyyMMddHHmmss.
        fileTime = fileTime.replace("-", "").replace(" ", "").replace(":", "");
        int progressIsShow = Integer.parseInt(mData.get(position).get("progressIsShow").toString());
        int downloadStatus = Integer.parseInt(mData.get(position).get("downloadStatus").toString());

        holder.nameTv.setText(deviceName);
        holder.alarmTimeTv.setText(tvAlarmTime);
        holder.downProgress.setProgress(progress);

        // The expected finished file is ScreenShotPath + userID + separator + sid + time + ".mp4";
        // cancelDownload derives the partial ".temp" file from this same string.
        String path = ConfigInfo.ScreenShotPath + UserInfoBean.getInstance().getUserID() + File.separator + sid + fileTime + ".mp4";
        File file = new File(path);

        // Stored so cancelDownload can find the file later; cancelDownload resets progress only if
        // the row has been drawn at least once and so has this key.
        mData.get(position).put("path", path);


        // The same downloadStatus flag decides in Myclick whether a tap starts or cancels a
        // download.
        if (downloadStatus == 0) {
            holder.downImg.setImageResource(R.mipmap.message_center_download);
        } else {
            holder.downImg.setImageResource(R.mipmap.message_center_cancel);
        }//如果下载状态不是0，就把下载键设置为取消。

        // The play icon replaces the download icon only when the server has a video and the
        // finished .mp4 already exists locally.
        if (isDownload == 1) {   //更本地检查有无这个alarm的下载视频，有的话就显示播放键
            if (file.exists()) {
                mData.get(position).put("downloaded", "1");//file的download状态设置为1
                holder.palyImg.setVisibility(View.VISIBLE);
                holder.downImg.setVisibility(View.INVISIBLE);

            } else {
                holder.palyImg.setVisibility(View.INVISIBLE);
                holder.downImg.setVisibility(View.VISIBLE);

            }
        } else {
            holder.downImg.setVisibility(View.INVISIBLE);
            holder.palyImg.setVisibility(View.INVISIBLE);
        }

        // progressIsShow is set to "1" by startDownload and back to "0" on finish or cancel.
        if (progressIsShow == 1) {
            holder.downProgress.setVisibility(View.VISIBLE);
        } else {
            holder.downProgress.setVisibility(View.INVISIBLE);

        }


        // A new listener is made on every bind, so a recycled view always deletes the row it
        // currently shows.
        holder.deleteImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialog.dialog2Btn(mContext, mContext.getString(R.string.alarm_del_message_tip),
                        mContext.getString(com.camera.lib.R.string.cancel), mContext.getString(R.string.ok),
                        new MyDialog.Dialog2Listener() {
                            @Override
                            public void rightOnclick() {
                                // These are read again when the dialog is confirmed, not at bind
                                // time, so that the shared fields hold this row's values right
                                // before the delete thread reads them.
                                sid = mData.get(position).get("seriaNumber").toString();
                                alarmID = mData.get(position).get("alarmID").toString();
                                removeSuccesIndex = position;
                                CustomProgress.openprogress(mContext, mContext.getString(R.string.normal_wait));

                                // The handler closes this wait dialog on whatever message it
                                // receives next.
                                new Thread(sendable).start();
                            }

                            @Override
                            public void leftOnclick() {
                            }

                            @Override
                            public void dismiss() {
                            }
                        }

                );
            }
        });

        // Built per bind for the same reason as the delete listener: a recycled view must act on
        // its current position.
        holder.downImg.setOnClickListener(new Myclick(holder.downProgress, position));
        if (isRemoveBtnVisibility) {
            holder.deleteImgBtn.setVisibility(View.VISIBLE);
        } else {
            holder.deleteImgBtn.setVisibility(View.GONE);
        }

        // A non-zero alarmStatus shows the unread badge.
        if (alarmStatus == 0) {
            holder.newMessageImg.setVisibility(View.GONE);
        } else {
            holder.newMessageImg.setVisibility(View.VISIBLE);
        }
        // deviceStatus must be non-null. "0" shows the offline mark unless the row is a terminal;
        // any other value uses INVISIBLE, which keeps the mark's space in the layout.
        if (deviceStatus.equals("0")) {
            if (isTerminal.equals("1")) {
                holder.offLineImg.setVisibility(View.GONE);
            } else {
                holder.offLineImg.setVisibility(View.VISIBLE);
            }

        } else {
            holder.offLineImg.setVisibility(View.INVISIBLE);
        }

        // 初始化图片
        if (img instanceof Integer) {
            // img may be a drawable resource id or a decoded Bitmap; any other type leaves the
            // view's previous image in place.
            setViewImage((ImageView) holder.alarmImg, (Integer) img);
        } else if (img instanceof Bitmap) {
            setViewImage((ImageView) holder.alarmImg, (Bitmap) img);
        }

        MyTool.context = mContext;
        // The thumbnail is sized from MyTool's width: for a width of 1080, w = 1080*3/5 - 70 =
        // 578, and the height is 578*3/5 = 346 after integer division.
        int w = MyTool.getWidth() * 3 / 5 - 70;
        MyTool.getHight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w * 3 / 5);
        holder.alarmImg.setLayoutParams(params);

        // Terminal rows hide the thumbnail entirely (GONE), so the text moves into its space.
        if (isTerminal.equals("1")) {
            holder.alarmImg.setVisibility(View.GONE);
        } else {
            holder.alarmImg.setVisibility(View.VISIBLE);
        }

        return convertView;

    }

    class Myclick implements View.OnClickListener {
        private int position;
        private ProgressBar progress;

        public Myclick(ProgressBar progress, int position) {
            this.progress = progress;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The row map is read at tap time rather than bind time, so the state reflects any
            // change since the row was drawn.
            int downloadStatus = Integer.parseInt(mData.get(position).get("downloadStatus").toString());
            String deviceStatus = mData.get(position).get("deviceStatus").toString();
            if (downloadStatus == 0) {
                // Status "0" or "2" counts as offline; the caller's handler is told, and no
                // download starts.
                if (deviceStatus.equals("0") || deviceStatus.equals("2")) {
                    mHandler.sendEmptyMessage(R.id.CAMERA_OFFLINE);//device不在线
                } else {
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // This goes to the adapter's own handler with the row in arg1, which
                        // cancels the row and shows the no-SD-card toast.
                        handler.obtainMessage(R.id.PHONE_NO_SDCARD, position, 0).sendToTarget();
                    } else {
                        startDownload(position);

                    }
                }
            } else {
                cancelDownload(position);
            }

        }
    }

    /**
     * Must run on the UI thread because it changes row maps and calls notifyDataSetChanged.
     */
    private void startDownload(int position) {

        sid = mData.get(position).get("seriaNumber").toString();
        alarmID = mData.get(position).get("alarmID").toString();
        String time = mData.get(position).get("tvAlarmTime").toString();
        time = time.replace("-", "").replace(" ", "").replace(":", "");

        // The download runnable captures the sid from UserInfoBean and alarmID from the field when
        // it is built, so later startDownload calls do not change them.
        UserInfoBean.getInstance().setDevSid(sid);
        UserInfoBean.getInstance().setPlayBackDate(time);

        // The row is marked downloading before the thread starts, so the redraw shows the bar and
        // cancel icon at once. Removing any old socket makes requestFail treat the row as still
        // waiting for its reply.
        mData.get(position).put("progressIsShow", "1");
        // Stored as an Integer while other flags are Strings; every reader uses toString(), so
        // both forms compare equal to "1".
        mData.get(position).put("downloadStatus", 1);//下载内容，出现下载条，下载键切换成取消键
        mData.get(position).remove("downloadSocket");
        notifyDataSetChanged();//出现下载状态
        Thread thread = new Thread(downAlarmVideo(position));
        thread.start();
        // Stored only after start, so cancelDownload can interrupt it.
        mData.get(position).put("downThread", thread);//将下载的video线程存放在mdata的downThread下
    }

    /**
     * 取消下载
     */
    private void cancelDownload(int position) {
        // The flag is reset first, so a redraw or the next tap treats the row as idle even if
        // closing the thread or socket lags.
        mData.get(position).put("downloadStatus", 0);

        if (mData.get(position).get("downThread") != null) {
            ((Thread) mData.get(position).get("downThread")).interrupt();
        }
        if (mData.get(position).get("downloadSocket") != null) {
            ((DownloadVideoSocket) mData.get(position).get("downloadSocket")).closeSocket();
        }
        if (mData.get(position).get("path") != null) {
            String recordPath = mData.get(position).get("path").toString();
            // Only the partial ".temp" file is removed; a finished ".mp4" is left in place.
            recordPath = recordPath.replace(".mp4", ".temp");
            File file = new File(recordPath);
            file.delete();
            mData.get(position).put("progress", "0");
            mData.get(position).put("progressIsShow", "0");
            notifyDataSetChanged();
        }
    }

    /**
     * holder refers only to the row bound most recently by getView; other rows take their
     * visibility from isRemoveBtnVisibility when they are next drawn.
     */
    public void setRomoveVisibility(int visibility) {
        holder.deleteImgBtn.setVisibility(visibility);
    }

    /**
     * Caches one row's views in the view's tag, so rebinding skips findViewById.
     */
    public class ViewHolder {
        public ImageView alarmImg;
        public TextView nameTv;
        public TextView alarmTimeTv;
        public ImageView newMessageImg;
        public ImageButton deleteImgBtn;
        public ImageView offLineImg;
        public ImageView downImg;
        public ImageView palyImg;
        public ProgressBar downProgress;

    }



    /**
     * Also the hook SimpleAdapter calls for int image values; here it is called directly from
     * createViewFromResource.
     */
    @Override
    public void setViewImage(ImageView v, int value) {
        v.setImageResource(value);
    }

    public void setViewImage(ImageView v, Bitmap value) {
        v.setImageBitmap(value);
    }

    /**
     * True when no delayed redraw is pending; it throttles progress-driven refreshes.
     */
    private boolean isOk = true;
    /**
     * Built with the no-argument constructor, so it runs on the thread that created the adapter,
     * normally the UI thread. For most kinds, arg1 carries the row position.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The wait dialog is closed for every message kind, including progress ticks.
            super.handleMessage(msg);
            int position = msg.arg1;//需要下载的item的position
            CustomProgress.closeprogress();
            switch (msg.what) {
                // Sent by the delete request's failure callback.
                case -1:
                    Toast.makeText(mContext, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
                    break;
                // The socket is kept in the row so that cancelDownload can close it, and so that
                // requestFail skips rows that already have one.
                case REQUEST_DOWN_OK:
                    DownloadVideoSocket downloadSocket = new DownloadVideoSocket(handler, msg.arg1, mContext);
                    mData.get(msg.arg1).put("downloadSocket", downloadSocket);
                    downloadSocket.openAudio((ServerInfoBean) msg.obj, true);
                    break;
                // This kind carries the row in arg2 and the file title in obj, unlike most kinds
                // here.
                case REQUEST_DOWN_FINISH:
                    updataMediaDB(msg.obj.toString());
                    Toast.makeText(mContext, R.string.download_finish, Toast.LENGTH_SHORT).show();
                    mData.get(msg.arg2).put("downloaded", "1");
                    mData.get(msg.arg2).put("progressIsShow", "0");
                    mData.get(msg.arg2).put("downloadStatus", 0);
                    notifyDataSetChanged();
                    break;
                // Failure cancels the row, which resets its flags and deletes its partial file,
                // before the toast is shown.
                case REQUEST_DOWN_FAIL:
                    cancelDownload(position);
                    Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
                    break;
                // Here arg1 is the percentage and arg2 the row. At ten ticks a second each value
                // is stored, but only the first tick schedules a redraw; the others find isOk
                // false until message 100 runs about a second later.
                case REQUEST_DOWN_PROGRESS:
                    int progress = msg.arg1;
                    int index = msg.arg2;
                    mData.get(index).put("progress", progress + "");
                    // 限制刷新频率，最多每秒刷新一次
                    if (isOk) {
                        isOk = false;
                        handler.sendEmptyMessageDelayed(100, 1000);
                    }
                    break;
                // Redraws the list and clears the throttle so the next progress tick can schedule
                // another redraw.
                case 100:
                    notifyDataSetChanged();
                    isOk = true;
                    break;
                case R.id.BACKVIDEOFILE_EMPTY:
                    cancelDownload(position);
                    ToastAlone.showBigToast((Activity) mContext,
                            mContext.getString(R.string.media_video_no_file));
                    break;
                case R.id.link_timeout:
                    cancelDownload(position);
                    ToastAlone.showBigToast((Activity) mContext,
                            mContext.getString(R.string.dev_list_video_timeout));
                    break;
                case R.id.PHONE_NO_SDCARD:
                    cancelDownload(position);
                    ToastAlone.showBigToast((Activity) mContext,
                            mContext.getString(R.string.media_live_no_sd_card));
                    break;
                case R.id.MEDIA_ERROR:
                    cancelDownload(position);
                    ToastAlone.showBigToast((Activity) mContext,
                            mContext.getString(R.string.media_live_data_error));
                    break;
                case R.id.MEDIA_NO_SDCARD:
                    cancelDownload(position);
                    ToastAlone.showBigToast((Activity) mContext,
                            mContext.getString(R.string.dev_list_video_no_sd_card));
                    break;

                case R.id.MEDIA_NODEV:
                    cancelDownload(position);
                    ToastAlone.showBigToast((Activity) mContext,
                            mContext.getString(R.string.media_live_not_find_dev));
                    break;
                case R.id.CAMERA_OFFLINE:
                    cancelDownload(position);
                    break;

                // mData and the activity's alarmBeanList are removed at the same index, so both
                // lists must stay aligned row for row, and mContext must be an
                // AlarmMessageActivity.
                case R.id.ALARMMESS_REMOVE_OK:
                    mData.remove(removeSuccesIndex);
                    ((AlarmMessageActivity)mContext).alarmBeanList.remove(removeSuccesIndex);
                    notifyDataSetChanged();
                    mHandler.sendEmptyMessage(9);
                    break;
                case R.id.ALARMMESS_REMOVE_NODEV:
                    Toast.makeText(mContext, R.string.camera_none, Toast.LENGTH_SHORT).show();
                    break;
                case R.id.ALARMMESS_REMOVE_ERROR:
                    Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
                    break;
                case R.id.ALARMMESS_REMOVE_NOPOWER:
                    Toast.makeText(mContext, R.string.alarm_del_no_power, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 更新媒体库
     *
     */
    private void updataMediaDB(String title) {
        // DATE_TAKEN records the insert time, not the alarm time; the path joins with "/", which
        // matches File.separator on Android.
        String displayName = title;
        long dateTaken = System.currentTimeMillis();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String filePath = ConfigInfo.ScreenShotPath + UserInfoBean.getInstance().getUserID() + "/"
                + displayName + ".mp4";
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Video.Media.TITLE, title);// 名称
        values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName + ".mp4");// 显示名称
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);// 日期
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");// 类型
        values.put(MediaStore.Video.Media.DATA, filePath);// 地址
        mContext.getContentResolver().insert(uri, values);
    }

    /**
     * Runs on a worker thread and reads alarmID from the shared field, which the delete dialog
     * sets just before starting it.
     */
    Runnable sendable = new Runnable() {
        @Override
        public void run() {//调用删除alarm的方法，传俩个parameter，alarmid 和alarmidlist
            // A one-shot listener takes this reply. Each of its callbacks first puts the adapter
            // back as listener, so later download replies reach requestSuccess and requestFail
            // again.
            ithkDeviceManager.setIthkRequestListener(new ITHKRequestListener() {

                @Override
                public void requestSuccess(String message, String result, int index, Object execrate) {
                    ithkDeviceManager.setIthkRequestListener(AlarmListSimpleAdapter.this);
                    // The reply text is trimmed and compared case-insensitively; any text other
                    // than OK, NODEV or NOPOWER is reported as a generic error.
                    if (message.trim().equalsIgnoreCase("OK")) {
                        handler.sendEmptyMessage(R.id.ALARMMESS_REMOVE_OK);
                    } else if (message.trim().equalsIgnoreCase("NODEV")) {
                        handler.sendEmptyMessage(R.id.ALARMMESS_REMOVE_NODEV);
                    } else if (message.trim().equalsIgnoreCase("NOPOWER")) {
                        handler.sendEmptyMessage(R.id.ALARMMESS_REMOVE_NOPOWER);
                    } else {
                        handler.sendEmptyMessage(R.id.ALARMMESS_REMOVE_ERROR);
                    }

                }

                @Override
                public void requestFail(int code, String message, int index) {
                    ithkDeviceManager.setIthkRequestListener(AlarmListSimpleAdapter.this);
                    handler.sendEmptyMessage(-1);
                }
            });
            ithkDeviceManager.deleteAlarm(alarmID, alarmID);
        }
    };

    /**
     * Takes the serial number from UserInfoBean and alarmID from the field while still on the
     * caller's thread, before the runnable exists.
     */
    private Runnable downAlarmVideo(final int position) {
        final String downSid = UserInfoBean.getInstance().getDevSid();
        final String downAlarmID = alarmID;
        return new Runnable() {
            @Override
            public void run() {
                String sid = downSid;

                // The blocking request runs off the UI thread; its reply comes back through
                // whichever listener the manager holds.
                ithkDeviceManager.downAlarmVideo(sid, position, downAlarmID);
            }
        };
    }

    /**
     * index identifies the request type, and execrate is treated as the row position and cast to
     * Integer.
     */
    @Override
    public void requestSuccess(String result, String msg, int index, Object execrate) {
        // Closed for every reply, including request types this method otherwise ignores.
        CustomProgress.closeprogress();

        if (index == RequestType.DOWN_ALARM_VIDEO.code) {
            // The body is parsed before result is checked, because both the OK and ERROR branches
            // read fields from it.
            SolrinorJsonBean ithkJsonBean = JSON.parseObject(msg, SolrinorJsonBean.class);
            if (result.equalsIgnoreCase("OK")) {

                // 获取服务器相关信息；
                serverBean = ithkJsonBean.getServerBean();
                // Server addresses go into the UserInfoBean singleton, where other code can read
                // them; the bean is also passed to the handler in obj so the download socket can
                // open with it.
                if (serverBean != null) {
                    UserInfoBean.getInstance().setCL_server_ip(serverBean.getLinkIP());
                    UserInfoBean.getInstance().setCL_server_tcp_port(serverBean.getLinkPort());
                    UserInfoBean.getInstance().setZZ_server_ip(serverBean.getTranIP());
                    UserInfoBean.getInstance().setZZ_server_tcp_port(serverBean.getTranPortTcp());
                    UserInfoBean.getInstance().setZZ_server_udp_port(serverBean.getTranPortUdp());
                }
                Message msg1 = handler.obtainMessage();
                msg1.arg1 = (Integer) execrate;
                msg1.obj = serverBean;
                msg1.what = REQUEST_DOWN_OK;
                handler.sendMessage(msg1);

            } else if (result.equalsIgnoreCase("ERROR")) {
                String orMsg = ithkJsonBean.getErrorMsg();
                // An ERROR reply without an error text is handled as a plain download failure.
                if (orMsg == null) {
                    Message msg1 = handler.obtainMessage();
                    msg1.arg1 = (Integer) execrate;
                    msg1.what = REQUEST_DOWN_FAIL;
                    handler.sendMessage(msg1);
                    return;
                }

                // Example: result "ERROR" with error text "NO-SDCARD" and execrate 3 sends
                // MEDIA_NO_SDCARD for row 3, which cancels that row and shows the
                // device-no-SD-card toast.
                if (orMsg.equals("NOVIDEO")) {
                    Message msg1 = handler.obtainMessage();
                    msg1.arg1 = (Integer) execrate;//被点击的item position
                    msg1.what = R.id.BACKVIDEOFILE_EMPTY;
                    handler.sendMessage(msg1);
                } else if (orMsg.equals("NO-SDCARD")) {
                    Message msg1 = handler.obtainMessage();
                    msg1.arg1 = (Integer) execrate;
                    msg1.what = R.id.MEDIA_NO_SDCARD;
                    handler.sendMessage(msg1);
                } else if (orMsg.equals("NOT-ONLINE")) {
                    // This goes to the caller's handler and carries no row, so this adapter makes
                    // no change to the row here.
                    mHandler.sendEmptyMessage(R.id.CAMERA_OFFLINE);  // device不在线
                } else if (orMsg.equals("NODEV")) {
                    Message msg1 = handler.obtainMessage();
                    msg1.arg1 = (Integer) execrate;
                    msg1.what = R.id.MEDIA_NODEV;
                    handler.sendMessage(msg1);
                } else if (orMsg.equals("ERRORDATA")
                        || orMsg.equals("NOREL")
                        || orMsg.equals("ERRORTOKEN")) {
                    // These three error texts share one outcome: cancel the row and show the
                    // data-error toast.
                    Message msg1 = handler.obtainMessage();
                    msg1.arg1 = (Integer) execrate;
                    msg1.what = R.id.MEDIA_ERROR;
                    handler.sendMessage(msg1);
                } else if (orMsg.equals("TIMEOUT")) {
                    // TIMEOUT, unknown error texts and unknown result strings all end in
                    // REQUEST_DOWN_FAIL, which cancels the row with the network-error toast.
                    Message msg1 = handler.obtainMessage();
                    msg1.arg1 = (Integer) execrate;
                    msg1.what = REQUEST_DOWN_FAIL;
                    handler.sendMessage(msg1);
                } else {
                    //error message not in array
                    Message msg1 = handler.obtainMessage();
                    msg1.arg1 = (Integer) execrate;
                    msg1.what = REQUEST_DOWN_FAIL;
                    handler.sendMessage(msg1);
                }
            } else {
                Message msg1 = handler.obtainMessage();
                msg1.arg1 = (Integer) execrate;
                msg1.what = REQUEST_DOWN_FAIL;
                handler.sendMessage(msg1);
            }
        }
    }


    /**
     * A download request that fails names no row, so each row still waiting for its reply (status
     * 1, no socket yet) is cancelled with the network error.
     */
    @Override
    public void requestFail(int arg0, String arg1, int arg2) {
        // Failures of other request types are ignored here.
        if (arg2 == RequestType.DOWN_ALARM_VIDEO.code) {
            for (int i = 0; i < mData.size(); i++) {
                // A row in this state started a download and has had no REQUEST_DOWN_OK yet, so
                // several waiting rows are all cancelled by one failure.
                if ("1".equals(mData.get(i).get("downloadStatus").toString()) && mData.get(i).get("downloadSocket") == null) {
                    handler.obtainMessage(REQUEST_DOWN_FAIL, i, 0).sendToTarget();
                }
            }
        }
    }


}
