/*
 * RecyclerView adapter for scanned Wi-Fi networks, each row giving the SSID and a signal icon. The
 * icon set is chosen by security, open or locked, and the bar count by the signal level, which is
 * negated and placed into one of six bands. Row taps go to an optional listener. Data comes from
 * the caller's list, which add extends in place and refresh replaces.
 */
package com.camera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.bean.SSIDBean;
import com.camera.utils.StringUtil;
import com.x10_linked.cam.R;

import java.util.List;

public class SSIDAdapter extends RecyclerView.Adapter<SSIDAdapter.ViewHolder> {

  private List<SSIDBean> mList;
  private OnItemClickLitener mOnItemClickLitener;

  public SSIDAdapter(List<SSIDBean> list) {
    mList = list;
  }

  public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
    this.mOnItemClickLitener = mOnItemClickLitener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_ssid, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    SSIDBean item = mList.get(position);

    String isSecurity=item.getIsSecurity();
    String signalStrength=item.getSignalLevel();

    holder.ssid_tv.setText(item.getSsid());

    // With an empty signal level, strength stays -120, which lies in no band below, so wifi_img
    // keeps its previous image; parseInt throws on non-numeric text.
    int strength = -120;
    if(StringUtil.isNotEmpty(signalStrength)){
      // The level is negated, so a level of "-60" gives 60, which falls in the 56 to 74 band and
      // shows the third bar image.
      strength=-1*Integer.parseInt(signalStrength);
    }

    // Only a security value of exactly "0" picks the open icons; null, empty or any other value
    // picks the locked set.
    if(StringUtil.isNotEmpty(isSecurity) && isSecurity.equals("0")){//不加密
      // The bands are 18 wide from 20 to 110, then 110 to 120; larger strength values show fewer
      // bars, and values below 20 or above 120 set no image.
      if(strength>=20&&strength<=38){
        holder.wifi_img.setImageResource(R.mipmap.wifi_nosuo_5);
      }else if(strength>38 && strength<=56){
        holder.wifi_img.setImageResource(R.mipmap.wifi_nosuo_4);
      }else if(strength>56 && strength<=74){
        holder.wifi_img.setImageResource(R.mipmap.wifi_nosuo_3);
      }else if(strength>74 && strength<=92){
        holder.wifi_img.setImageResource(R.mipmap.wifi_nosuo_2);
      }else if(strength>92 && strength<=110){
        holder.wifi_img.setImageResource(R.mipmap.wifi_nosuo_1);
      }else if(strength>110 && strength<=120){
        holder.wifi_img.setImageResource(R.mipmap.wifi_nosuo_0);
      }

    }else{
      if(strength>=20&&strength<=38){
        holder.wifi_img.setImageResource(R.mipmap.wifi_suo_5);
      }else if(strength>38 && strength<=56){
        holder.wifi_img.setImageResource(R.mipmap.wifi_suo_4);
      }else if(strength>56 && strength<=74){
        holder.wifi_img.setImageResource(R.mipmap.wifi_suo_3);
      }else if(strength>74 && strength<=92){
        holder.wifi_img.setImageResource(R.mipmap.wifi_suo_2);
      }else if(strength>92 && strength<=110){
        holder.wifi_img.setImageResource(R.mipmap.wifi_suo_1);
      }else if(strength>110 && strength<=120){
        holder.wifi_img.setImageResource(R.mipmap.wifi_suo_0);
      }
    }


    // The listener is attached only if it is set before binding, and it reports the position
    // captured at bind time.
    if (mOnItemClickLitener != null) {
      holder.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mOnItemClickLitener.onItemClick(view,position);
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    if (mList != null) {
      return mList.size();
    }
    return 0;
  }

  /**
   * Appends to the current list in place and notifies just the inserted range, which begins at the
   * old size.
   */
  public void add(List<SSIDBean> list){
    int start=mList.size();
    mList.addAll(start,list);
    notifyItemRangeInserted(start, list.size());
  }

  /**
   * Replaces the list reference and redraws all rows; the new list is then the one add extends.
   */
  public void refresh(List<SSIDBean> list){
    mList = list;
    notifyDataSetChanged();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    TextView ssid_tv;
    ImageView wifi_img;
    View itemLayout;

    public ViewHolder(View view) {
      super(view);
      ssid_tv = view.findViewById(R.id.ssid_tv);
      wifi_img = view.findViewById(R.id.wifi_img);
      itemLayout = view.findViewById(R.id.itemLayout);
    }
  }

  public interface OnItemClickLitener{
    void onItemClick(View view, int position);
  }

}
