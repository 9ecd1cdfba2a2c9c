/*
 * Lists devices with a reminder about their SIM data plan or cloud service as single-choice
 * RecyclerView rows. Each row shows the device name, trimmed to 15 characters, with its sid, and a
 * status message built from the card or cloud status and the days counted from today's date to the
 * service expiry date. Selection lives only in selectIndex: a row tap reports its position to the
 * OnItemClickListener, and the adapter never changes selectIndex itself, so the caller sets it and
 * notifies for the check mark to move.
 */
package com.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinor.utils.DateUtils;
import com.camera.utils.StringUtil;
import com.solrinor.bean.TipBean;
import com.x10_linked.cam.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FlowReminderAdapter extends RecyclerView.Adapter<FlowReminderAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;//声明接口对象
    private List<TipBean> mList;
    private Context mContext;
    /**
     * -1 means no row is checked, since no position equals it.
     */
    private int selectIndex = -1;

    public FlowReminderAdapter(List<TipBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_reminder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TipBean tipBean = mList.get(position);

        String name = tipBean.getName();
        String sid = tipBean.getSid();

        // A name over 15 characters keeps its first 15 plus an ellipsis, so a 20-character name
        // shows 15 characters then ... and then the sid in parentheses.
        if (name.length() > 15) {
            name = name.substring(0, 15) + "...";
        }

        name = name + "(" + sid + ")";

        // Reports the position captured at bind time; a listener is set on each bind so recycled
        // rows report their current position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.checkItem(position);
                }
            }
        });

        // The checkbox is visible in both cases; only its checked state follows selectIndex.
        if (position == selectIndex) {
            holder.select_ck.setVisibility(View.VISIBLE);
            holder.select_ck.setChecked(true);
        } else {
            holder.select_ck.setVisibility(View.VISIBLE);
            holder.select_ck.setChecked(false);
        }

        // Name and status text are set only when reminder info is present.
        if (tipBean.getRemindInfoBean() != null) {
            String cardStatus = null;
            String serviceExpired = null;
            String remainFlow = null;

            // Type 0 reads SIM info including remaining data; type 1 reads cloud info, whose cloud
            // status is checked against the same status strings; any other type leaves all three
            // null and the message empty.
            if (tipBean.getType() == 0) {
                serviceExpired = tipBean.getRemindInfoBean().getSimInfoBean().getServiceExpired();
                cardStatus = tipBean.getRemindInfoBean().getSimInfoBean().getCardStatus();
                remainFlow = tipBean.getRemindInfoBean().getSimInfoBean().getRemainFlow();
                // Keeps the part before the first dot, so 12.75 becomes 12; a value with no dot is
                // kept whole.
                if (remainFlow != null) {
                    //只保留整数部分
                    remainFlow = remainFlow.split("\\.")[0];
                }
            } else if (tipBean.getType() == 1) {
                serviceExpired = tipBean.getRemindInfoBean().getCloudRemindInfoBean().getServiceExpired();
                cardStatus = tipBean.getRemindInfoBean().getCloudRemindInfoBean().getCloudStatus();
            }

            // Stays 0 when the expiry date is empty or the day count fails, which counts as under
            // 7 days for a USING card.
            int day = 0;
            if (!StringUtil.isEmpty(serviceExpired)) {
                Date edate = DateUtils.strToDate(serviceExpired, DateUtils.yyyyMMdd);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Today is formatted as yyyy-MM-dd and parsed with the same pattern as the expiry
                // date, dropping the current time of day.
                Date sdate = DateUtils.strToDate(simpleDateFormat.format(new Date()), DateUtils.yyyyMMdd);

                try {
                    // On ParseException the stack trace is printed and day keeps 0.
                    day = DateUtils.daysBetween(edate, sdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            String msg = "";
            if (cardStatus != null) {
                // USING with under 7 days shows the days-left message; from 7 days on, the
                // remaining data message shows only when remainFlow is not empty, so a cloud row
                // in that range gets an empty message.
                if (cardStatus.equals("USING")) {
                    if (day < 7) {
                        msg = mContext.getString(R.string.left_of_package, "" + day);
                    } else {
                        if (!StringUtil.isEmpty(remainFlow)) {
                            msg = mContext.getString(R.string.left_of_flow, "" + remainFlow);
                        }
                    }
                } else if (cardStatus.equals("EXHAUSTED")) {
                    // EXHAUSTED and STOP map to fixed messages with no count; any other status
                    // leaves the message empty.
                    msg = mContext.getString(R.string.expiration_of_package);
                } else if (cardStatus.equals("STOP")) {
                    msg = mContext.getString(R.string.over_of_flow);
                }
            }

            holder.deviceName.setText(name);
            holder.status.setText(msg);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView deviceName;
        TextView status;
        CheckBox select_ck;
        View itemLayout;

        public ViewHolder(View view) {
            super(view);
            deviceName = (TextView) view.findViewById(R.id.device_name_tv);
            status = (TextView) view.findViewById(R.id.status_tv);
            select_ck = (CheckBox) view.findViewById(R.id.select_ck);
            itemLayout = view.findViewById(R.id.itemLayout);
        }
    }


    /**
     * 添加数据
     */
    public void add(List<TipBean> list) {
        // Appends at the current end and notifies only the inserted range so existing rows keep
        // their binding.
        int position = mList.size();
        mList.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }


    /**
     * 刷新数据
     */
    public void refresh(List<TipBean> mList) {
        // Keeps the caller's list itself, so later add calls change that list; every row is
        // rebound.
        this.mList = mList;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void checkItem(int position);
    }
}
