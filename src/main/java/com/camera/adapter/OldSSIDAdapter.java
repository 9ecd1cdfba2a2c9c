/*
 * RecyclerView adapter for previously bound devices, each row giving its sid, its bind time and a
 * check box. A single selected position is kept; only that row's check box is shown and checked.
 * Row taps go to an optional listener that receives the row view and position. Data comes from the
 * caller's list, which add extends in place and refresh replaces.
 */
package com.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.bean.OldSSIDBean;
import com.x10_linked.cam.R;

import java.util.List;

public class OldSSIDAdapter extends RecyclerView.Adapter<OldSSIDAdapter.ViewHolder> {

  private List<OldSSIDBean> mList;
  private OnItemClickLitener mOnItemClickLitener;
 /**
  * -1 means no row is selected, so every check box is hidden until setSelectIndex is called.
  */
 private int selectIndex = -1;


  private Context context;

  public OldSSIDAdapter(List<OldSSIDBean> list,Context context) {
    mList = list;
    this.context=context;

  }

  public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
    this.mOnItemClickLitener = mOnItemClickLitener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_old_ssid, parent, false);
    return new ViewHolder(view);
  }

  /**
   * Does not notify the adapter; the caller must redraw the rows, for example with
   * notifyDataSetChanged, before the new selection shows.
   */
  public void setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
  }

  public int getSelectIndex() {
    return selectIndex;
  }


  @Override
  public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
    OldSSIDBean item = mList.get(position);

    holder.old_ssid_tv.setText(item.getSid());

    // Prefixes the bind time with the localized add_time label and ": ".
    holder.add_time_tv.setText(context.getString(R.string.add_time)+": "+item.getBindTime());

    // Both branches set visibility and checked state because holders are reused; without the else
    // a recycled row could keep a stale check mark.
    if(position == selectIndex){
      holder.select_ck.setVisibility(View.VISIBLE);
      holder.select_ck.setChecked(true);
    }else{
      holder.select_ck.setVisibility(View.GONE);
      holder.select_ck.setChecked(false);
    }

    // The listener is attached at bind time, so one set after rows are bound takes effect only
    // when those rows are bound again.
    if (mOnItemClickLitener != null) {
      holder.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Reports the position captured when the row was bound.
          mOnItemClickLitener.onItemClick(view,position);
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty here, but add would still fail on it.
    if (mList != null) {
      return mList.size();
    }
    return 0;
  }

  /**
   * Appends at the end of the current list and notifies only the inserted range, starting at the
   * old size.
   */
  public void add(List<OldSSIDBean> list){
    int start=mList.size();
    mList.addAll(start,list);
    notifyItemRangeInserted(start, list.size());
  }

  public void refresh(List<OldSSIDBean> list){
    mList = list;
    notifyDataSetChanged();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    TextView old_ssid_tv;
    TextView add_time_tv;
    CheckBox select_ck;
    View itemLayout;

    public ViewHolder(View view) {
      super(view);
      old_ssid_tv = view.findViewById(R.id.old_ssid_tv);
      add_time_tv = view.findViewById(R.id.add_time_tv);
      select_ck = view.findViewById(R.id.select_ck);
      itemLayout = view.findViewById(R.id.itemLayout);
    }
  }

  /**
   * Callback for row taps, receiving the tapped view and the row's bound position.
   */
  public interface OnItemClickLitener{
    void onItemClick(View view, int position);
  }

}
