/*
 * Shows cloud-service orders in a RecyclerView, one item_cloud_order card per CloudOrderBean,
 * filling in the order name, device, times, number, status text, length in days and amount. The
 * list passed to the constructor is kept, not copied: add appends to it in place and notifies only
 * the inserted range, while refresh swaps in another list and redraws every item.
 */
package com.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.bean.CloudOrderBean;
import com.solrinor.utils.DateUtils;
import com.x10_linked.cam.R;

import java.util.List;

public class CloudOrderAdapter extends RecyclerView.Adapter<CloudOrderAdapter.ViewHolder> {
	private Context mContext;
	private List<CloudOrderBean> mList;
	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public CloudOrderAdapter(List<CloudOrderBean> list, Context context) {
		super();
		mList = list;
		mContext = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_cloud_order, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		CloudOrderBean cloudOrderBean = mList.get(position);
		// Validity is the day count that DateUtils.getDaySub gives for the order's start and end,
		// shown as the number followed by the days label.
		long daySub = DateUtils.getDaySub(cloudOrderBean.getOrderStartTime(), cloudOrderBean.getOrderEndTime());
		int orderStatus = cloudOrderBean.getOrderStatus();
		holder.comboName.setText(cloudOrderBean.getOrderName());
		holder.deviceName.setText(mContext.getString(R.string.device_name, cloudOrderBean.getDevName()));
		holder.orderGenerationTime.setText(cloudOrderBean.getOrderTime());
		holder.orderNo.setText(cloudOrderBean.getOrderNumber());
		holder.serviceExpired.setText(cloudOrderBean.getOrderEndTime());

		// Status codes map as 1 paid, 0 unpaid, -1 timed out, 2 in use, 3 not enabled and 4
		// expired; any other code, for example 7, keeps the preset paid text.
		String status = mContext.getString(R.string.paid);
		if(orderStatus == 1){
			status = mContext.getString(R.string.paid);
		}else if(orderStatus == 0){
			status = mContext.getString(R.string.unpaid);
		}else if(orderStatus == -1){
			status = mContext.getString(R.string.order_timeout);
		}else if(orderStatus == 2){
			status = mContext.getString(R.string.in_use);
		}else if(orderStatus == 3){
			status = mContext.getString(R.string.not_enabled);
		}else if(orderStatus == 4){
			status = mContext.getString(R.string.expired);
		}
		holder.status.setText(status);
		holder.validityPeriod.setText(daySub+" "+mContext.getString(R.string.days));
		holder.amount.setText(mContext.getString(R.string.order_money) + cloudOrderBean.getOrderAmount());
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/* 添加数据 */
	public void add(List<CloudOrderBean> list) {
		// Inserting at index size appends to the end; with 10 old orders and 5 new ones, positions
		// 10 to 14 are reported as inserted. The held list must accept addAll.
		int ld0 = mList.size();
		mList.addAll(ld0, list);
		notifyItemRangeInserted(ld0, list.size());
	}

	public void refresh(List<CloudOrderBean> listYear){
		// Replaces the reference rather than the contents, so later add calls grow listYear
		// itself.
		mList = listYear;
		notifyDataSetChanged();

	}

	public interface OnItemClickLitener
	{
		void purchase(String orderNumber);
	}

	/**
	 * Looks up the eight text views once when the holder is created, so binding only sets their
	 * text.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView comboName,deviceName,orderGenerationTime,orderNo,serviceExpired,status,validityPeriod,amount;
		public ViewHolder(View view) {
			super(view);
			comboName = (TextView) view.findViewById(R.id.order_name_tv);
			deviceName = (TextView) view.findViewById(R.id.device_name_tv);
			orderGenerationTime = (TextView) view.findViewById(R.id.order_generation_time_value_tv);
			orderNo = (TextView) view.findViewById(R.id.order_no_value_tv);
			serviceExpired = (TextView) view.findViewById(R.id.service_expired_value_tv);
			status = (TextView) view.findViewById(R.id.status_value_tv);
			validityPeriod = (TextView) view.findViewById(R.id.validity_period_value_tv);
			amount = (TextView) view.findViewById(R.id.amount_value_tv);
		}
	}
}
