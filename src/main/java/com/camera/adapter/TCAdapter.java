/*
 * Shows SIM combo entries in a RecyclerView, one row per CombosBean with its combo name and
 * original price. ViewHolder looks up each row's views once, and onBindViewHolder fills them. When
 * a listener is set, onBindViewHolder also forwards clicks on the row's root layout with the bound
 * position. add appends to the held list in place and announces only the new range, while refresh
 * swaps in another list and redraws everything.
 */
package com.camera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.bean.SimInfoBean;
import com.x10_linked.cam.R;

import java.util.List;

/**
 * 自定义的Adapter
 *
 */
public class TCAdapter extends RecyclerView.Adapter<TCAdapter.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    private List<SimInfoBean.CombosBean> mList;

    public TCAdapter(List<SimInfoBean.CombosBean> list) {
        mList = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_combo, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,
                                 final int position) {
        SimInfoBean.CombosBean combosBean=mList.get(position);
        holder.comboName_tv.setText(combosBean.getComboName());
        // Concatenating with an empty string turns the price into text, so setText gets a
        // CharSequence rather than an int resource id.
        holder.price_tv.setText(combosBean.getOriginalPrice()+"");
        if (mOnItemClickLitener != null) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView comboName_tv,price_tv;
        View itemLayout;
        public ViewHolder(View view) {
            super(view);
            comboName_tv = (TextView) view.findViewById(R.id.data_num_tv);
            price_tv = (TextView) view.findViewById(R.id.price_tv);
            itemLayout = view.findViewById(R.id.root_layout);
        }
    }

    public void add(List<SimInfoBean.CombosBean> list){
        // Inserting at the old size appends: with 5 items and 3 new ones, positions 5 to 7 are
        // announced and existing rows are left alone.
        int position = mList.size();
        mList.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }
    public void refresh(List<SimInfoBean.CombosBean> list) {
        // The caller's list is kept rather than copied, so later add calls grow that same list.
        mList = list;
        notifyDataSetChanged();
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
