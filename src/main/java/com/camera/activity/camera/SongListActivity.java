/*
 * Shows a device's albums and songs in an always-expanded list and starts or stops playback on the
 * device when a song is tapped. The device's sid comes from the launching extras, and every
 * request goes through an ITHKDeviceSetManager that reports back to this activity through the
 * ITHKRequestListener callbacks. Opening the screen shows a progress dialog and requests the song
 * list; the reply is parsed into album beans and shown through the inner adapter. Tapping a song
 * opens the progress dialog again and sends a play or stop command, and the selected position is
 * kept in c_pPos and c_cPos.
 */
package com.camera.activity.camera;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.bean.AlbumListBean;
import com.camera.bean.SolrinorJsonBean;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

import java.util.List;

/**
 * Activity that acts as its own request listener, so list and playback results both arrive in
 * requestSuccess or requestFail and are told apart by the RequestType code.
 */
public class SongListActivity extends BaseActivity implements ITHKRequestListener {


    ExpandableListView expandableListView;

    private DeviceInfoBean deviceInfoBean;
    private String uid;
    private String mac;
    private String token;
    private String sid, umac;

    private ITHKDeviceSetManager ithkDeviceSetManager;
    MyExpandableListView adapter;
    /**
     * Group and child index of the song last told to play; -1 in both means nothing is marked as
     * playing, which is also the value a stop restores.
     */
    private int c_pPos = -1, c_cPos = -1;

    /**
     * Set only from a GET_SONG_LIST reply; the child click handler and the adapter both read this
     * same list instance.
     */
    private List<AlbumListBean> albumListBeans;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must carry a DeviceInfoBean under "camera", because its sid is what every
        // request is sent for.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        sid = deviceInfoBean.getSid();
        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // The listener is registered before getSongList runs so that the first reply reaches
        // requestSuccess.
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        expandableListView.setGroupIndicator(null);
        // The selector colour marks the tapped song as selected; the stop branch swaps it for a
        // transparent drawable so no row stays highlighted.
        expandableListView.setSelector(new ColorDrawable(getResources().getColor(R.color.color_AAFD7922)));
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes group taps, so albums cannot be collapsed and stay as
                // setAdapter expanded them.
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(final ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // i is the album (group) index and i1 the song (child) index, used to look up the
                // song whose eId is sent with the command.
                String eId = albumListBeans.get(i).getSongList().get(i1).getEId();
                boolean isChecked = albumListBeans.get(i).getSongList().get(i1).isChecked();
                // Tapping the song that is playing stops it; any other song starts playing
                if (c_pPos == i && c_cPos == i1) {
                    expandableListView.setSelector(new ColorDrawable(0));
                    CustomProgress.openprogress(mContext, "");
                    playSong("stop", eId);
                    c_pPos = -1;
                    c_cPos = -1;
                } else {
                    expandableListView.setSelector(new ColorDrawable(getResources().getColor(R.color.color_AAFD7922)));
                    CustomProgress.openprogress(mContext, "");
                    playSong("play", eId);
                    c_pPos = i;
                    c_cPos = i1;
                }
                // Returning false leaves the click unconsumed, so the list still handles it after
                // the command is sent.
                return false;
            }
        });
        setTitleString(R.string.song_list);

        // This dialog stays open until the first reply closes it in requestSuccess or requestFail.
        CustomProgress.openprogress(mContext, "");

        getSongList();
    }


    private void getSongList() {
        // The reply arrives later through requestSuccess with the GET_SONG_LIST code.
        ithkDeviceSetManager.getSongList(sid);
    }

    private void playSong(String type, String eid) {
        // type is the literal "play" or "stop" chosen in the child click handler.
        ithkDeviceSetManager.playSong(sid, type, eid);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestSuccess(String msg, String rtnJson, int type, Object tag) {
        CustomProgress.closeprogress();
        // A PLAY_SONG reply needs no screen update beyond closing the progress dialog and the
        // status toasts below.
        if (type == RequestType.GET_SONG_LIST.code) {
            // The whole reply body is mapped with fastjson, and its album list becomes both the
            // field and the adapter's data.
            SolrinorJsonBean gateway = JSON.parseObject(rtnJson, SolrinorJsonBean.class);
            albumListBeans = gateway.getAlbumList();
            setAdapter(albumListBeans);
        } else if (type == RequestType.PLAY_SONG.code) {

        }
        // These status checks run for every request type after the type-specific work, so msg must
        // not be null; "OFFLINE" and "ERROR" must match exactly, while "NODEV" and "ERRORPSD" are
        // trimmed and compared ignoring case.
        if (msg.equals("OFFLINE")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
        } else if (msg.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
        } else if (msg.trim().equalsIgnoreCase("NODEV")) {//设备不存在
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_nodev));
        } else if (msg.trim().equalsIgnoreCase("ERRORPSD")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.login_psd_error));
        }
    }

    @Override
    public void requestFail(int type, String msg, int code) {
        CustomProgress.closeprogress();
    }

    /**
     * Adapter that shows album names as groups and song names as children, reading straight from
     * the list it was built with.
     */
    public class MyExpandableListView extends BaseExpandableListAdapter {

        List<AlbumListBean> albumListBeans;

        public MyExpandableListView(List<AlbumListBean> albumListBeans) {
            this.albumListBeans = albumListBeans;
        }

        @Override
        public int getGroupCount() {
            return albumListBeans.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // Each album must have a non-null song list, since its size is the child count.
            return albumListBeans.get(i).getSongList().size();
        }

        @Override
        public Object getGroup(int i) {
            return albumListBeans.get(i).getAlbumName();
        }

        @Override
        public Object getChild(int i, int i1) {
            return albumListBeans.get(i).getSongList().get(i1);
        }

        @Override
        public long getGroupId(int i) {
            // Ids are just positions, so they only identify a row until the list is replaced.
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            if (view == null) {
                // A recycled row is reused as is, and only its text is replaced.
                view = getLayoutInflater().inflate(R.layout.item_song_album, null);
            }
            TextView song = (TextView) view.findViewById(R.id.name_tv);
            song.setText(albumListBeans.get(i).getAlbumName());
            return view;
        }

        @Override
        public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_song_list, null);
            }
            TextView song = (TextView) view.findViewById(R.id.name_tv);
            song.setText(albumListBeans.get(i).getSongList().get(i1).getSongName());

            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }


    }

    /**
     * A null album list leaves the current adapter and list unchanged.
     */
    private void setAdapter(List<AlbumListBean> albumListBeans) {
        if (albumListBeans != null) {
            adapter = new MyExpandableListView(albumListBeans);
            expandableListView.setAdapter(adapter);
            // Counted right after the new adapter is set, when no group is expanded yet, so the
            // count equals the number of albums; taking it before the loop keeps it fixed while
            // groups expand.
            int groupCount = expandableListView.getCount();
            for (int i = 0; i < groupCount; i++) {
                expandableListView.expandGroup(i);
            }
        }
    }
}
