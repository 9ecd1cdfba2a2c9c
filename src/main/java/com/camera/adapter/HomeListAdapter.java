/*
 * Shows the user's devices as list rows, each with a name and two toggle buttons whose images
 * reflect the device's home and out mode flags. Tapping a button records the row and the button
 * kind in fields, opens a wait dialog and sends a set-mode request through the business manager.
 * This adapter is registered as that manager's listener, so the result arrives in requestSuccess
 * or requestFail. On success the recorded row's flag is flipped locally, the list is redrawn and
 * the shared user info list is updated.
 */
package com.camera.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.base.MyBaseAdapter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKBusinessManager;
import com.solrinor.business.ITHKRequestListener;
import com.x10_linked.cam.R;

public class HomeListAdapter extends MyBaseAdapter<DeviceInfoBean> implements ITHKRequestListener {

    private final String TAG = "HomeListAdapter";
    /**
     * Row position of the latest tapped mode button, -1 until the first tap; requestSuccess reads
     * it together with homeOrOut to know which device and flag to flip.
     */
    private int index=-1;
    // 1 = home mode button, 2 = out mode button
    private int homeOrOut=0;

    private Context mContext;

    /**
     * Created per adapter with this adapter as its listener, so every set-mode response is routed
     * back to requestSuccess or requestFail below.
     */
    private ITHKBusinessManager ithkBusinessManager;

    public HomeListAdapter(Context context) {
        super(context);
        this.mContext = context;


        // The listener is set right after creation so that no response from this manager can
        // arrive without a receiver.
        ithkBusinessManager= new ITHKBusinessManager(mContext);
        ithkBusinessManager.setIthkRequestListener(this);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_hv_home_list, null);
            holder = new HomeListAdapter.ViewHolder();

            holder.img_camera = (ImageView) convertView.findViewById(R.id.img_camera);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.img_home = (ImageView) convertView.findViewById(R.id.img_home);
            holder.img_out = (ImageView) convertView.findViewById(R.id.img_out);

            convertView.setTag(holder);
        } else
            holder = (HomeListAdapter.ViewHolder) convertView.getTag();

        DeviceInfoBean info=getItem(position);

        // Both button images are set on every bind because convertView may be a recycled row still
        // showing another device's state.
        if(info.getMode().isHomeMode()){
            holder.img_home.setImageResource(R.mipmap.new_home_mode_button_home_sel);
        }else{
            holder.img_home.setImageResource(R.mipmap.new_home_mode_button_home);
        }

        if(info.getMode().isOutMode()){
            holder.img_out.setImageResource(R.mipmap.new_home_mode_button_out_sel);
        }else{
            holder.img_out.setImageResource(R.mipmap.new_home_mode_button_out);
        }

        holder.tv_name.setText(info.getName());

        // The click handler reads the item again at tap time instead of reusing the bound info, so
        // it uses whatever the list holds at that position when tapped.
        holder.img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index=position;
                homeOrOut=1;

                DeviceInfoBean info=getItem(position);
                String sid=info.getSid();
                // Sends "del" when the mode is already on and "add" otherwise; for example, with
                // home mode on, a tap sends "del" and success then flips isHomeMode from true to
                // false.
                String status="add";
                if(info.getMode().isHomeMode()){
                    status="del";
                }

                // The wait dialog stays open until requestSuccess or requestFail closes it.
                CustomProgress.openprogress(mContext, mContext.getString(R.string.normal_wait));
                ithkBusinessManager.setDevMode(sid, status, homeOrOut);

            }
        });

        holder.img_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index=position;
                homeOrOut=2;

                DeviceInfoBean info=getItem(position);
                String sid=info.getSid();
                String status="add";
                // Same toggle rule as the home button, but driven by the out mode flag.
                if(info.getMode().isOutMode()){
                    status="del";
                }

                CustomProgress.openprogress(mContext, mContext.getString(R.string.normal_wait));
                ithkBusinessManager.setDevMode(sid, status, homeOrOut);

            }
        });

        return convertView;
    }

    public class ViewHolder {
        ImageView img_camera;
        TextView tv_name;

        ImageView img_home;
        ImageView img_out;

    }

    @Override
    public void requestSuccess(String result, String customStatus, int requestCode, Object record) {
        CustomProgress.closeprogress();
        // Only set-mode responses whose result is exactly "OK" change state; any other result just
        // closes the dialog.
        if(requestCode == RequestType.SET_DEV_MODE.code){
            if(result.equals("OK")){
                // Flips only the flag named by homeOrOut on the row saved in index, both set by
                // the most recent tap.
                if(homeOrOut==1) {
                    getList().get(index).getMode().setHomeMode(!getList().get(index).getMode().isHomeMode());
                }else if(homeOrOut==2){
                    getList().get(index).getMode().setOutMode(!getList().get(index).getMode().isOutMode());
                }

                // Redraws the rows and then stores the same list in the UserInfoBean singleton, so
                // other readers see the new mode flags.
                notifyDataSetChanged();
                UserInfoBean.getInstance().setDeviceInfoBeanList(getList());
            }
        }
    }

    @Override
    public void requestFail(int requestCode, String msg, int errorNo) {
        CustomProgress.closeprogress();
        // Casts the context to Activity, so the adapter must be built with an Activity; appending
        // "" makes a null message print as "null".
        ToastAlone.showBigToast((Activity) mContext, msg + "");

    }
}
