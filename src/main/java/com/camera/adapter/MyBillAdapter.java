/*
 * RecyclerView adapter that shows bill records, each row giving the recharge time, plan name,
 * order number and status. The adapter keeps the caller's list by reference, add appends to it in
 * place and reports only the inserted range, while refresh swaps in another list and redraws
 * everything.
 */
package com.camera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.bean.MyBillBean;
import com.x10_linked.cam.R;

import java.util.List;

public class MyBillAdapter extends RecyclerView.Adapter<MyBillAdapter.ViewHolder> {

  /**
   * Holds the list passed in rather than a copy, so add changes the caller's list too, and that
   * list must allow addAll.
   */
  private List<MyBillBean> mList;

  public MyBillAdapter(List<MyBillBean> list) {
    mList = list;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_my_bill, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    final MyBillBean item = mList.get(position);
    holder.bill_date_tv.setText(item.getRechargeTime());
    holder.combo_tv.setText(item.getComboName());
    holder.order_id_tv.setText(item.getOrderNumber());
    holder.status_tv.setText(item.getStatus());
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  /**
   * Appends at the end and notifies just the new range; with 10 bills and 5 added, items 10
   * through 14 are reported as inserted.
   */
  public void add(List<MyBillBean> list){
    int start=mList.size();
    mList.addAll(start,list);
    notifyItemRangeInserted(start, list.size());
  }

  /**
   * Replaces the list reference without copying; later add calls then append to this new list.
   */
  public void refresh(List<MyBillBean> list){
    mList = list;
    notifyDataSetChanged();
  }

  /**
   * Looks up the four text views once per inflated row, so binding only sets their text.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    TextView bill_date_tv;//账单日期
    TextView order_id_tv;//订单号
    TextView status_tv;//状态
    TextView combo_tv;//套餐
    View itemLayout;

    public ViewHolder(View view) {
      super(view);
      bill_date_tv = view.findViewById(R.id.bill_date_tv);
      order_id_tv = view.findViewById(R.id.order_id_tv);
      combo_tv = view.findViewById(R.id.combo_tv);
      status_tv = view.findViewById(R.id.status_tv);
    }
  }

}
