/*
 * Shows one group of SIM package combos in a two-column grid and opens a payment dialog for the
 * combo the user taps. newInstance packs a SimInfoBean, a type code and an sid into the fragment
 * arguments. onCreateView reads them back, picks the combo list for the type, binds it to a
 * TCAdapter and then builds the dialog once. The dialog's text views and check boxes are kept in
 * fields so that showPayDialog can refill the same dialog on every tap.
 */
package com.camera.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.BaseApplication;
import com.camera.adapter.TCAdapter;
import com.camera.bean.SimInfoBean;
import com.camera.utils.MyDialog;
import com.google.android.material.button.MaterialButton;
import com.x10_linked.cam.R;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends Fragment {
    private String TAG = "TabFragment";
    private RecyclerView tc_recyclerView;
    private TCAdapter tcAdapter;

    private Dialog mDialog;
    private TextView combo_tv, pay_amount_tv, time_force_tv;
    private CheckBox ali_cb, wx_cb;
    private MaterialButton pay_btn;

    private Context mContext;

    /**
     * Starts as an empty list, so a type other than 0, 1 or 2 leaves the grid empty instead of
     * passing null to the adapter.
     */
    private List<SimInfoBean.CombosBean> comboBeanList = new ArrayList<>();
    /**
     * The combo tapped last, replaced on each item click.
     */
    private SimInfoBean.CombosBean combosBean;
    private SimInfoBean simInfoBean;

    /**
     * mac, token and uid come from BaseApplication and sid from the arguments, all reloaded each
     * time the view is created.
     */
    private String mac, token, uid, sid; //当前的mac地址

    /**
     * Type 0 selects getYearCombos, 1 getSeasonCombos and 2 getMonthCombos. The bean is stored
     * with putSerializable and read back with getSerializable.
     */
    public static TabFragment newInstance(int type, SimInfoBean simInfoBean,String sid) {
        Bundle args = new Bundle();
        args.putSerializable("simInfoBean", simInfoBean);
        args.putInt("type", type);
        args.putString("sid",sid);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        token = BaseApplication.getInstance().getToken();
        // The bundle is dereferenced without a check, so the fragment has to be created through
        // newInstance.
        Bundle bundle = getArguments();
        simInfoBean = (SimInfoBean) bundle.getSerializable("simInfoBean");
        int type = bundle.getInt("type");
        sid = bundle.getString("sid");
        if (type==0){
            comboBeanList = simInfoBean.getYearCombos();
        }else if (type==1){
            comboBeanList = simInfoBean.getSeasonCombos();
        }else if (type==2){
            comboBeanList = simInfoBean.getMonthCombos();
        }
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_tab, container, false);

        tc_recyclerView = view.findViewById(R.id.tc_recyclerView);
        tcAdapter = new TCAdapter(comboBeanList);
        tcAdapter.setOnItemClickLitener(new TCAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes comboBeanList, the same list handed to the adapter, so the
                // tapped cell and the chosen bean match.
                combosBean = comboBeanList.get(position);
                // mDialog is assigned only by initPayDialog at the end of onCreateView, so this
                // check passes once the dialog exists.
                if (mDialog!=null){
                    showPayDialog(combosBean);
                }
            }
        });
        tcAdapter.refresh(comboBeanList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        tc_recyclerView.setLayoutManager(gridLayoutManager);
        tc_recyclerView.setAdapter(tcAdapter);

        initPayDialog();
        return view;
    }

    /**
     * Inflates the dialog layout with no parent because it becomes a dialog's content, not part of
     * the fragment's view tree. The ali_cl and wx_cl rows act as a radio pair: tapping either one
     * checks its own box and clears the other.
     */
    private void initPayDialog() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_way, null);
        view.findViewById(R.id.close_img).setOnClickListener(v -> {
            mDialog.dismiss();
        });
        combo_tv = view.findViewById(R.id.combo_tv);
        pay_amount_tv = view.findViewById(R.id.pay_amount_tv);
        time_force_tv = view.findViewById(R.id.time_force_tv);
        pay_btn = view.findViewById(R.id.pay_btn);
        View ali_cl = view.findViewById(R.id.ali_cl);
        ali_cb = view.findViewById(R.id.ali_cb);
        View wx_cl = view.findViewById(R.id.wx_cl);
        wx_cb = view.findViewById(R.id.wx_cb);
        ali_cl.setOnClickListener(v->{
            ali_cb.setChecked(true);
            wx_cb.setChecked(false);
        });
        wx_cl.setOnClickListener(v->{
            ali_cb.setChecked(false);
            wx_cb.setChecked(true);
        });

        mDialog = MyDialog.getDialog(mContext, view);
        // Centres the dialog, makes it full width and as tall as its content, and gives it the
        // up_down_animation window animation.
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
    }

    /**
     * Refills the shared views for the given combo. The price is turned into text by
     * concatenation, and the effective date comes from the whole SimInfoBean rather than from the
     * combo.
     */
    private void showPayDialog(SimInfoBean.CombosBean combosBean) {
        combo_tv.setText(combosBean.getComboName());
        pay_amount_tv.setText(""+combosBean.getOriginalPrice());
        time_force_tv.setText(simInfoBean.getNewComboEffectiveDate());
        // If the dialog is already showing, it is not shown again; only its texts change.
        if (mDialog!=null&&!mDialog.isShowing()){
            mDialog.show();
        }
    }
}
