/*
 * Binds a list of CloudPackageBean cloud storage plans into RecyclerView rows showing name,
 * introduction, validity days, a price and a purchase or try button. Binding makes two choices per
 * row: combo type 0 is a trial row with its price views hidden, and a discount expiration
 * timestamp still in the future switches the row to a discounted look with a struck-through normal
 * price and a countdown. The list is held by reference, so add appends into it and refresh swaps
 * it for another. Button taps are passed to the listener set by setOnItemClickLitener as the row's
 * combo id.
 */
package com.camera.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.bean.CloudPackageBean;
import com.google.android.material.button.MaterialButton;
import com.x10_linked.cam.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 云存储套餐
 */
public class CloudPackageAdapter extends RecyclerView.Adapter<CloudPackageAdapter.ViewHolder> {

    /**
     * Backing list: add changes it in place, refresh replaces it, and getItemCount reads its size.
     */
    private List<CloudPackageBean> mList;
    private Context mContext;
    /**
     * Receives purchase button taps; the click handler calls it directly, so set it before rows
     * can be tapped.
     */
    private OnItemClickLitener mOnItemClickLitener;//声明接口对象


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public CloudPackageAdapter(List<CloudPackageBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_package, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CloudPackageBean packageBean = mList.get(position);
        int discount = packageBean.getDiscount();
        BigDecimal discountAmount = packageBean.getDiscountAmount();
        long discountExpirationDate = packageBean.getDiscountExpirationDate();

        // Type 0 marks a trial plan: the trial badge shows, the button reads try now and all three
        // price views are hidden; other types show them with a purchase label. The discount branch
        // below can make the struck-through view visible again even for a trial row.
        if (packageBean.getComboType() == 0) {
            holder.trial_img.setVisibility(View.VISIBLE);
            //立即体验
            holder.purchaseBtn.setText(mContext.getString(R.string.try_now));
            holder.yuan_tv.setVisibility(View.GONE);
            holder.mount_value_tv.setVisibility(View.GONE);
            holder.discount_mount_value_tv.setVisibility(View.GONE);
        } else {
            holder.trial_img.setVisibility(View.GONE);
            //购买
            holder.purchaseBtn.setText(mContext.getString(R.string.purchase));

            holder.yuan_tv.setVisibility(View.VISIBLE);
            holder.mount_value_tv.setVisibility(View.VISIBLE);
            holder.discount_mount_value_tv.setVisibility(View.VISIBLE);
        }

        //现在的时间戳
        long currentTimeMillis = System.currentTimeMillis();
        // Milliseconds left in the discount; zero or less means the discount is over or absent,
        // for example an expiration of 0.
        long dateDifference = discountExpirationDate - currentTimeMillis;

        if (dateDifference > 0) {
            // Only 20, 30 and 50 have their own backgrounds; any other discount value leaves the
            // background unchanged.
            if (discount == 20) {
                holder.itemLayout.setBackgroundResource(R.mipmap.combo_background_20_off);
            } else if (discount == 30) {
                holder.itemLayout.setBackgroundResource(R.mipmap.combo_background_30_off);
            } else if (discount == 50) {
                holder.itemLayout.setBackgroundResource(R.mipmap.combo_background_50_off);
            }

            // Splits the remaining time into hours, minutes and seconds. Example: 3,725,000 ms
            // gives 1 hour with 125,000 ms left, then 2 minutes with 5,000 ms left, then 5
            // seconds. Hours are not capped at 24, so a discount two days away shows 48 or more.
            int hours = (int) (dateDifference / (1000 * 60 * 60));
            long minutesDifference = dateDifference - hours * 60 * 60 * 1000L;
            int minutes = (int) (minutesDifference / (1000 * 60));  //计算时差的分钟

            long secondsDifference = minutesDifference - minutes * 60 * 1000;

            long seconds = (long) (secondsDifference / 1000);   //计算时差的秒数

            holder.discount_mount_value_tv.setVisibility(View.VISIBLE);
            holder.discount_expiration_date_tv.setVisibility(View.VISIBLE);

            // Discounted state: the main price shows the discount amount and the second view shows
            // the normal combo amount.
            holder.mount_value_tv.setText(discountAmount + "");
            holder.discount_mount_value_tv.setText(packageBean.getComboAmount());
            TextPaint paint = holder.discount_mount_value_tv.getPaint();
            paint.setStrikeThruText(true);

            // Values under 10 get a leading zero, so the example above reads 01:02:05 after the
            // remaining label; the text is computed only when the row is bound.
            String hoursStr = hours > 9 ? "" + hours: "0" + hours;
            String minutesStr = minutes > 9 ? "" + minutes: "0" + minutes;
            String secondsStr = seconds > 9 ? "" + seconds: "0" + seconds;
            holder.discount_expiration_date_tv.setText(mContext.getString(R.string.remaining)+": "+hoursStr+":"+minutesStr+":"+secondsStr);
        } else {
            // No active discount: the combo amount becomes the main price, the discount views are
            // hidden with INVISIBLE so they keep their space, and the plain bordered background is
            // set.
            holder.mount_value_tv.setText(packageBean.getComboAmount());
            holder.discount_mount_value_tv.setVisibility(View.INVISIBLE);
            holder.discount_expiration_date_tv.setVisibility(View.INVISIBLE);
            holder.itemLayout.setBackgroundResource(R.drawable.shape_25dp_bg_white_stroke_gray);
        }


        holder.comboName.setText(packageBean.getComboName());

        holder.comboIntroduce.setText(packageBean.getComboIntroduce());

        holder.validityPeriod.setText(mContext.getString(R.string.validity_day, packageBean.getValidityPeriod()));

        // A new listener is set on each bind so a recycled button reports the combo id of the row
        // it now shows.
        holder.purchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.purchase(packageBean.getComboId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding needs no repeated findViewById
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView comboName;
        TextView comboIntroduce;
        TextView validityPeriod;
        MaterialButton purchaseBtn;
        View itemLayout;
        ImageView trial_img;
        TextView discount_expiration_date_tv;
        TextView mount_value_tv;
        TextView yuan_tv;
        TextView discount_mount_value_tv;

        public ViewHolder(View view) {
            super(view);
            comboName = (TextView) view.findViewById(R.id.comboName_tv);
            comboIntroduce = (TextView) view.findViewById(R.id.comboIntroduce_tv);
            validityPeriod = (TextView) view.findViewById(R.id.day_tv);
            itemLayout = view.findViewById(R.id.itemLayout);
            purchaseBtn = (MaterialButton) view.findViewById(R.id.purchase_btn);
            mount_value_tv = (TextView) view.findViewById(R.id.mount_value_tv);
            discount_mount_value_tv = (TextView) view.findViewById(R.id.discount_mount_value_tv);
            discount_expiration_date_tv = (TextView) view.findViewById(R.id.discount_expiration_date_tv);
            trial_img = (ImageView) view.findViewById(R.id.trial_img);
            yuan_tv = (TextView) view.findViewById(R.id.yuan_tv);
        }
    }


    /**
     * 添加数据
     */
    public void add(List<CloudPackageBean> list) {
        // Appends at the current end and notifies only the inserted range so existing rows are not
        // rebound; the elements are added to the backing list, not the argument list kept.
        int position = mList.size();
        mList.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }


    /**
     * 刷新数据
     */
    public void refresh(List<CloudPackageBean> mList) {
        // Keeps the caller's list itself, so later add calls change that list;
        // notifyDataSetChanged rebinds every row.
        this.mList = mList;
        notifyDataSetChanged();
    }

    //定义接口
    public interface OnItemClickLitener {
        /**
         * Called with the combo id of the row whose purchase or try button was tapped.
         */
        void purchase(String comboId);
    }
}
