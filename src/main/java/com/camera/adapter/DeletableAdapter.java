/*
 * Shows a ListView of user ids bound to the device given by sid, each with a delete icon, and
 * deletes a user through ITHKDeviceSetManager after the user confirms in a two-button dialog. The
 * adapter is also the manager's request listener: a delete stores the row index in delCount and
 * opens a progress dialog, and requestSuccess or requestFail closes it. The stored row is removed
 * only on an OK reply to DELETE_BIND_USER. The last row is drawn differently, showing only the
 * third text view with no id and no delete icon.
 */
package com.camera.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;
import com.x10_linked.cam.R;

import java.util.ArrayList;

public class DeletableAdapter extends BaseAdapter implements View.OnClickListener,ITHKRequestListener {
    private static final String TAG = "DeletableAdapter";
    private Context context;
    /**
     * Row data; entries are removed in place when a delete succeeds, so the caller's list changes
     * too.
     */
    private ArrayList<String> text;
    private String uidName = "";
    private String sid;
    private String mac;
    private String uid;
    private String umac;
    private String token;
    private String strUid;
    /**
     * Index of the row whose delete is pending; requestSuccess removes this index, so one delete
     * at a time and no reordering of the list before the reply.
     */
    private int delCount;

    private ITHKDeviceSetManager ithkDeviceSetManager;

    /**
     * 设备绑定用户管理
     */
    public DeletableAdapter(Context context, ArrayList<String> text,String sid) {
        this.context = context;
        this.text = text;
        this.sid =sid;

        // These four values are read once from the application at construction.
        this.mac = BaseApplication.getInstance().getMac();
        this.uid = BaseApplication.getInstance().getUserId_2();
        this.umac = BaseApplication.getInstance().getUMac();
        this.token = BaseApplication.getInstance().getToken();

        // Registering this adapter routes every reply from this manager, of any request type, to
        // requestSuccess and requestFail below.
        ithkDeviceSetManager = new ITHKDeviceSetManager(context);
        ithkDeviceSetManager.setIthkRequestListener(this);
    }

    @Override
    public int getCount() {
        return text.size();
    }

    @Override
    public Object getItem(int position) {
        return text.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view; the visibility calls below reset every row
        // because a recycled view may come from the last row, which hides the id and icon.
        if (convertView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mLayoutInflater.inflate(
                    R.layout.row_simple_list_item, null);
        }

        //设备绑定用户
        final TextView item1Text = (TextView) convertView.findViewById(R.id.simple_item_1);

        item1Text.setText(text.get(position));

        final TextView item3Text = (TextView) convertView.findViewById(R.id.simple_item_3);
        final ImageView item2Image = (ImageView) convertView.findViewById(R.id.simple_item_2);
        item3Text.setVisibility(View.GONE);
        item2Image.setVisibility(View.VISIBLE);
        item1Text.setVisibility(View.VISIBLE);

        item2Image.setBackgroundResource(android.R.drawable.ic_delete);
        item2Image.setTag(position);
        item2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name in the prompt is read back from the row's TextView, which was set from
                // text.get(position) just above.
                uidName = item1Text.getText().toString();
                String tip = String.format(context.getString(R.string.user_list_del_tip), uidName);
                MyDialog.dialog2Btn(context, tip, context.getString(com.camera.lib.R.string.cancel), context.getString(R.string.delete), new MyDialog.Dialog2Listener() {
                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        // Runs only for the dialog's right, delete button; cancel and dismiss do
                        // nothing. The progress dialog stays open until requestSuccess or
                        // requestFail.
                        delCount = position;
                        String userId = text.get(position);
                        CustomProgress.openprogress(context, context.getString(R.string.normal_wait));

                        ithkDeviceSetManager.deleteBindUser(sid, userId);
                    }

                });
            }
        });

        // The final position becomes a different kind of row showing only simple_item_3, so that
        // entry cannot be deleted here.
        if ((getCount() - 1) == position) {
            item3Text.setVisibility(View.VISIBLE);
            item2Image.setVisibility(View.GONE);
            item1Text.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void requestSuccess(String json, String message, int requestId, Object note) {
        CustomProgress.closeprogress();
        // Only a delete reply whose body is exactly OK removes the pending row; an ERROR body
        // shows a toast, and any other body just closes the progress dialog.
        if (requestId == RequestType.DELETE_BIND_USER.code && json.equals("OK")) {
            //删除成功，刷新
            text.remove(delCount);
            notifyDataSetChanged();
        }

        if (json.equals("ERROR")) {
            // The cast requires the adapter to have been built with an Activity context.
            ToastAlone.showBigToast((Activity) context, context.getString(R.string.request_error));
        }
    }

    @Override
    public void requestFail(int code, String message, int requestId) {
        CustomProgress.closeprogress();
        // Concatenating with an empty string turns a null message into the text null.
        ToastAlone.showBigToast((Activity) context, "" + message);
    }
}
