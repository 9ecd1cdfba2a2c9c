/*
 * Lets the user pick a time zone, then either continues a device binding flow or hands the choice
 * back to the caller. getBundleExtras reads a DeviceBindBean whose name, bind type and sid steer
 * the later routing. initViewsAndEvents fills a list whose first row is the device's own zone,
 * followed by rows from two parallel string arrays. Tapping a row only moves the adapter's
 * selected index; the Next button reads that row's "time" value and passes it to nextStep.
 * nextStep either stores the value in the bean and starts a bind screen, or returns it under
 * "timeZone" with result -1.
 */
package com.camera.activity.camera;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.activity.bind.BeingConfigActivity;
import com.camera.activity.bind.ConnectWifiHotActivity;
import com.camera.activity.bind.QrBindActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.ConfigInfo;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.utils.SpUtil;
import com.solrinor.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class TimeZoneActivity extends BaseActivity {
    ListView myListView;
    TextView tvRight;

    /**
     * Defaults to "0", but getBundleExtras replaces it with the bean's value; nextStep only ever
     * tests its leading character.
     */
    private String bindType="0";
    private String type;
    private String netName;
    private String netPassWord;
    private DeviceBindBean deviceBindBean;
    /**
     * Captured once when the activity is created, so getCurrentTimeZone and getCurrentTimeZoneID
     * always describe the same zone.
     */
    private TimeZone tz = TimeZone.getDefault();
    /**
     * Each row map holds "adr" (display text) and "time" (GMT label); getView and onClick read
     * only these two keys.
     */
    private List<Map<String,Object>> list=new ArrayList<>();

    private String sid;
    TimeZoneAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Precondition: the extras must carry a DeviceBindBean under "deviceBindBean", because
        // every later field is copied from it here.
        deviceBindBean=(DeviceBindBean)bundle.getSerializable("deviceBindBean");
        type=deviceBindBean.getType();
        netName=deviceBindBean.getName();
        netPassWord=deviceBindBean.getPass();
        bindType=deviceBindBean.getBindType();
        sid=deviceBindBean.getSid();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_time_zone;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(getString(R.string.time_zone));
        myListView=(ListView)findViewById(R.id.myListView);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvRight.setText(R.string.next);
        tvRight.setOnClickListener(this);
        initViews();
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    /**
     * Builds the label from the raw offset only, so daylight saving is ignored. Integer division
     * truncates toward zero: 19800000 ms (5.5 h) gives hour 5 and "GMT+5", and -12600000 ms gives
     * -3 and "GMT-3". The minus comes from the number itself, and an offset of zero gives "GMT+0".
     */
    private String getCurrentTimeZone() {
        int rawOffset = tz.getRawOffset();
        int hour = rawOffset / (60 * 60 * 1000);
        String strStartWithGMT = "GMT";
        if (hour >= 0) {
            strStartWithGMT += "+";
        }
        strStartWithGMT += hour;
        return strStartWithGMT;
    }

    private String getCurrentTimeZoneID(){
        // getDisplayName() returns the long standard-time name in the default locale, so this is
        // readable text rather than a zone ID.
        String timeZoneId =tz.getDisplayName();
        return timeZoneId;
    }

    private void initViews(){
        Resources mResources=getResources();

        String curId=getCurrentTimeZoneID();
        String curTime=getCurrentTimeZone();
        // These are parallel arrays: row i pairs timeZoneId[i] with timezone[i]. The timezone
        // array must therefore hold at least as many entries as timezone_name.
        String[] timeZoneId = mResources.getStringArray(R.array.timezone_name);
        String[] timezone = mResources.getStringArray(R.array.timezone);

        // The device's current time zone is always the first entry
        Map<String,Object> cur=new HashMap<String,Object>();
        cur.put("adr",curId);
        cur.put("time",curTime);
        list.add(cur);

        for (int i = 0; i < timeZoneId.length; i++) {
            Map<String,Object> map=new HashMap<String,Object>();
            map.put("adr",timeZoneId[i]);
            map.put("time",timezone[i]);
            list.add(map);
        }
        adapter=new TimeZoneAdapter(TimeZoneActivity.this,list,R.layout.item_time_zone,myListView);
        // Preselecting row 0 keeps getSelectIndex in range if Next is pressed without a tap; the
        // adapter's own default is -1.
        adapter.setSelectIndex(0);
        myListView.setAdapter(adapter);

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the highlight moves here; notifyDataSetChanged makes getView repaint every
                // visible row's background.
                adapter.setSelectIndex(i);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Routes on bindType's first character: "1" goes to BindDeviceNewActivity, "2" to
     * QrBindActivity, "4" to BeingConfigActivity after copying sid into the bean, and "5" to
     * ConnectWifiHotActivity. Any other prefix checks the channel constants, then the saved
     * "x10BindType" preference ("qrcode" or "voice"). Failing both, it checks whether the user
     * already has devices, choosing BindDeviceNewActivity if so and QrBindActivity otherwise.
     */
    private void nextStep(String strTzTime){
        // Binding continues when a name is present or bindType does not start with "0". For
        // example, bindType "0" with an empty name falls to the else branch and only returns the
        // zone.
        if(!TextUtils.isEmpty(netName)||!bindType.startsWith("0")){ //bindtype以0开始表示摄像头设置时区
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            if(bindType.startsWith("1")){
                intent.setClass(mContext, BindDeviceNewActivity.class);
            }else if(bindType.startsWith("2")){
                intent.setClass(mContext, QrBindActivity.class);
            }else if(bindType.startsWith("4")){
                intent.setClass(mContext,BeingConfigActivity.class);
                deviceBindBean.setProvingNumber(sid);
            }else if (bindType.startsWith("5")) {
                intent.setClass(mContext, ConnectWifiHotActivity.class);
            }else  if("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)
                    ||"x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                    ||"x10-linked".equals(ConfigInfo.CHANNEL_FEMII)
                    ||"x10-linked".equals(ConfigInfo.CHANNEL_FHH)){
                intent.setClass(mContext, QrBindActivity.class);
            }else{
                List<DeviceInfoBean> deviceList = UserInfoBean.getInstance().getDeviceInfoBeanList();
                String bindtype = SpUtil.getShareData("x10BindType");
                if (!StringUtils.isNullOrEmpty(bindtype)) {
                    if (bindtype.equals("qrcode")) {
                        intent.setClass(mContext,QrBindActivity.class);
                    } else if (bindtype.equals("voice")) {
                        intent.setClass(mContext,BindDeviceNewActivity.class);
                    }
                } else if (deviceList != null && deviceList.size() != 0) {
                    intent.setClass(mContext,BindDeviceNewActivity.class);
                } else {
                    intent.setClass(mContext,QrBindActivity.class);
                }
            }
            // The chosen label, for example "GMT+8", travels inside the bean to the next screen.
            deviceBindBean.setTimeZone(strTzTime);
            bundle.putSerializable("deviceBindBean",deviceBindBean);
            intent.putExtras(bundle);
            startActivityForResult(intent,0);
            finish();
        }else {//时区是在更改摄像头时区属性
            Bundle bundle = new Bundle();
            bundle.putString("timeZone", strTzTime);
            // -1 equals Activity.RESULT_OK; the caller reads the label from the "timeZone" extra.
            setResult(-1, getIntent().putExtras(bundle));
            finish();
        }
    }

    @Override
    protected void hasEventComming(EventCenter center) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v==tvRight){
            // selectIndex starts at 0 from initViews and only ever moves to tapped positions, so
            // this lookup stays inside the list.
            String time=list.get(adapter.getSelectIndex()).get("time").toString();
            nextStep(time);
        }
    }

    /**
     * Renders the row maps, highlighting the row at selectIndex and showing the tip view only on
     * row 0, the device's current zone.
     */
    public class TimeZoneAdapter extends BaseAdapter {

        private List<? extends Map<String, ?>> mData;
        private int mResource;
        private int selectIndex=-1;
        private Context context;

        public void setSelectIndex(int i){
            selectIndex=i;
        }
        public int getSelectIndex(){
            return selectIndex;
        }
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }


        public void setLayoutResource(int layoutResource) {
            this.mResource = layoutResource;
        }
        protected LayoutInflater mInflater;

        @Override
        public long getItemId(int i) {
            return i;
        }

        public TimeZoneAdapter(Context context, List<? extends Map<String, ?>> data,
                                int resource, ListView myListView) {
            mData = data;
            mResource = resource;
            mInflater = LayoutInflater.from(context);
            this.context=context;
        }

        public class ViewHolder {
            private TextView tv_adr;
            private TextView tv_time;
            private TextView tv_tip;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder kept in its tag, so findViewById runs once per
            // inflated view.
            if (convertView == null) {
                convertView = mInflater.inflate(mResource, null);
                holder = new ViewHolder();
                holder.tv_adr = (TextView) convertView.findViewById(R.id.tv_adr);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_tip= (TextView) convertView.findViewById(R.id.tv_tip) ;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Visibility and background are set in both branches because a recycled view may still
            // carry another position's state.
            if(position==0){
                holder.tv_tip.setVisibility(View.VISIBLE);
            }else {
                holder.tv_tip.setVisibility(View.INVISIBLE);
            }
            if(selectIndex==position)
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_5500a2d0));
            else  convertView.setBackgroundColor(Color.TRANSPARENT);
            String adr = mData.get(position).get("adr").toString();
            String time = mData.get(position).get("time").toString();
            holder.tv_adr.setText(adr);
            holder.tv_time.setText(time);
            return convertView;
        }
    }

}
