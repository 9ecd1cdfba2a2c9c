/*
 * Binds a list of BlueControlBean to RecyclerView rows, each showing the bean's name, a fixed
 * camera icon and a check mark that is visible only on the row at selectIndex. A tap moves
 * selectIndex to that row's current position and redraws every row, then passes the bean and
 * position to the listener if one is set. refresh swaps in a new list and keeps or resets the
 * selection. getSelectIndex lets the owner read the choice even when the user never tapped.
 */
package com.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.bean.blue.BlueControlBean;
import com.x10_linked.cam.R;

import java.util.List;

/**
 * Grid of the cameras found over BLE. One row is selected at a time (the first at start); a tap
 * selects the row and reports it to the listener.
 */
public class BleDeviceAdapter extends RecyclerView.Adapter<BleDeviceAdapter.ViewHolder> {

    private List<BlueControlBean> list;
    private Context mContext;
    /**
     * Index into list of the checked row. It starts at 0, so the first row shows as checked before
     * any tap.
     */
    private int selectIndex = 0;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void add(BlueControlBean blueControlBean, int position);
    }

    public BleDeviceAdapter(List<BlueControlBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows a new list; the selection stays on the same index while it still exists.
     */
    public void refresh(List<BlueControlBean> list) {
        this.list = list;
        // The list must be non-null here, since list.size() is called on it. Example: with
        // selection 3, a new list of 2 rows resets it to 0, while a list of 5 keeps 3. An empty
        // list also resets to 0.
        if (selectIndex >= list.size()) {
            selectIndex = 0;
        }
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ble_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        BlueControlBean bean = list.get(position);
        holder.deviceTv.setText(bean.getName());
        holder.deivceImg.setImageResource(R.mipmap.c_camera);
        holder.checkImg.setImageResource(R.mipmap.success);
        holder.checkImg.setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than the bound position, because rows can
                // move after binding. NO_POSITION means the row has no current position in the
                // adapter, so the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selectIndex = pos;
                // A full redraw is what clears the check on the previously selected row, whose
                // holder this listener cannot reach.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.add(list.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        ImageView deivceImg;
        TextView deviceTv;
        ImageView checkImg;

        ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            deivceImg = itemView.findViewById(R.id.deivce_img);
            deviceTv = itemView.findViewById(R.id.device_tv);
            checkImg = itemView.findViewById(R.id.check_img);
        }
    }
}
