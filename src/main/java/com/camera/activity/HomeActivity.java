/*
 * Builds the main screen: a tab bar of radio buttons rb_01 to rb_06 above an XViewPager whose
 * fragment pages are chosen at start from the user flags showIndex and showGateway. Tab checks and
 * page changes drive each other through the shared currentIndex: onCheckedChanged sets it and
 * calls selectPager, and onPageSelected sets it and calls refreshBottomBarViews to check the
 * matching button. Tab icons are set in initViewsAndEvents and changed later by EventBus codes 3,
 * 4 and 5 in hasEventComming. A push type given at start or through onNewIntent picks the first
 * tab, and two back presses within two seconds exit the app.
 */
package com.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.camera.BaseApplication;
import com.camera.R;
import com.camera.adapter.VPFragmentAdapter;
import com.camera.base.BaseActivity;
import com.camera.lib.base.BaseLazyFragment;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.camera.widgets.XViewPager;
import com.solrinor.bean.PushNoticBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.utils.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always show it.
     */
    private long DOUBLE_CLICK_TIME = 0;
    XViewPager mViewPager;
    RadioButton rb_01, rb_02, rb_03, rb_04, rb_05,rb_06;
    RadioGroup rgTabbar;
    /**
     * Index of the tab and page shown, shared by onCheckedChanged, selectPager, onPageSelected and
     * refreshBottomBarViews; it runs 0 to 5, but the pager has at most 5 pages, so index 5 never
     * has a page.
     */
    private int currentIndex = 0;
    private VPFragmentAdapter vpFragmentAdapter;
    /**
     * These flags are read once, when the activity is constructed. showIndex "0" drops the
     * HomeFrag page and showGateway "0" drops the GateWayFrag page, which changes which tab id
     * each later page sits on.
     */
    private String showIndex = UserInfoBean.getInstance().getShowIndex();
    private String showGateway = UserInfoBean.getInstance().getShowGateway();
    private String showMore = UserInfoBean.getInstance().getShowMore();
    private String showShareExp = UserInfoBean.getInstance().getUserJsonBean().getShowShareExp();
    /**
     * True when the per-user key userID + "_showShareExp" is set in SpUtil; false picks the red
     * More icon when showMore and showShareExp are both "1".
     */
    private boolean booleanShareData = SpUtil.getBooleanShareData(UserInfoBean.getInstance().getUserID() + "_showShareExp");
    // 消息推送
    private String type = null;
    /**
     * Push payload sent on with event 13 when type is "requestVideo".
     */
    private PushNoticBean pushNoticBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores type and push only when the saved state holds a "type" key.
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
            type = savedInstanceState.getString("type");
            pushNoticBean = (PushNoticBean) savedInstanceState.getSerializable("push");
        }
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle bm) {
        bm.getBoolean("isAlarm");
        // Overwrites type and push from the launching extras; initViewsAndEvents reads them to
        // pick the first tab.
        type = bm.getString("type");
        pushNoticBean = (PushNoticBean) bm.getSerializable("push");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("标题");
        BaseApplication.getInstance().initPush();
        List<BaseLazyFragment> mFragmentList = new ArrayList<>();
        rgTabbar = (RadioGroup) findViewById(R.id.rgTabbar);
        mViewPager = (XViewPager) findViewById(R.id.xvpContainer);
        rb_01 = (RadioButton) findViewById(R.id.rb_01);
        rb_02 = (RadioButton) findViewById(R.id.rb_02);
        rb_03 = (RadioButton) findViewById(R.id.rb_03);
        rb_04 = (RadioButton) findViewById(R.id.rb_04);
        rb_05 = (RadioButton) findViewById(R.id.rb_05);
        rb_06 = (RadioButton) findViewById(R.id.rb_06);

        // Page count by flags: with showIndex "0" the list is Camera, [GateWay], Message, Mine, 3
        // or 4 pages; otherwise HomeFrag comes first, giving 4 or 5. Tabs past the last page
        // bounce back in selectPager.
        if (!TextUtils.isEmpty(showIndex) && showIndex.equals("0")) {
            rb_01.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_cashback_business), null, null);
            rb_02.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_customer_remind), null, null);
            rb_03.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_message), null, null);
            rb_05.setVisibility(View.GONE);
        }else {
            HomeFrag frag_home = new HomeFrag();
            mFragmentList.add(frag_home);
            rb_01.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_home), null, null);
            rb_02.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_cashback_business), null, null);
            rb_03.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_customer_remind), null, null);
            rb_04.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_message), null, null);
            rb_05.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_mine), null, null);
            rb_05.setVisibility(View.VISIBLE);
        }
        // CameraFrag is always added, at index 0 when showIndex is "0" and at index 1 otherwise.
        CameraFrag frag_camera = new CameraFrag();
        mFragmentList.add(frag_camera);
        // 摄像头
        if (!TextUtils.isEmpty(showGateway) && showGateway.equals("0")) {
            if (!TextUtils.isEmpty(showIndex) && showIndex.equals("0")) {
                rb_01.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_cashback_business), null, null);
                rb_02.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_message), null, null);
                rb_03.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_mine), null, null);
                if (showMore != null && showMore.equals("1")) {
                    if (showShareExp != null && showShareExp.equals("1")) {
                        if (booleanShareData) {
                            rb_04.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_more), null, null);
                        } else {
                            rb_04.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_more_red), null, null);
                        }
                    } else {
                        rb_04.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_more), null, null);
                    }
                } else {
                    rb_04.setVisibility(View.GONE);
                }
                rb_05.setVisibility(View.GONE);
            } else {
                rb_01.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_home), null, null);
                rb_02.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_cashback_business), null, null);
                rb_03.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_message), null, null);
                rb_04.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_mine), null, null);

                if (showMore != null && showMore.equals("1")) {
                    if (showShareExp != null && showShareExp.equals("1")) {
                        if (booleanShareData) {
                            rb_05.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_more), null, null);
                        } else {
                            rb_05.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_more_red), null, null);
                        }
                    } else {
                        rb_05.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_more), null, null);
                    }
                } else {
                    rb_05.setVisibility(View.GONE);
                }
            }
        } else {
            // 智能 网关
            GateWayFrag frag_gateWay = new GateWayFrag();
            // Without showGateway "0", GateWayFrag sits right after CameraFrag.
            mFragmentList.add(frag_gateWay);
        }
        // MessageFrag and MineFrag always close the list, so the last page is always MineFrag.
        MessageFrag frag_msg = new MessageFrag();
        mFragmentList.add(frag_msg);
        MineFrag frag_mine = new MineFrag();
        mFragmentList.add(frag_mine);
        // Listeners are attached before the rgTabbar.check calls below, so those checks already
        // move the pager through onCheckedChanged.
        rgTabbar.setOnCheckedChangeListener(this);
        mViewPager.setEnableScroll(false);
        mViewPager.setOffscreenPageLimit(mFragmentList.size()); // 缓存所有 fragment
        vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(vpFragmentAdapter);
        mViewPager.setOnPageChangeListener(this);

        // "alarm" opens the message tab, as newCheckTab picks it. "requestVideo" checks no tab
        // here and leaves the pager on its first page.
        if (type != null) {
            if (type.equals("alarm")) {
                newCheckTab(getIntent().getExtras());
            } else if (type.equals("requestVideo")) { // 请求视频
                // 跳转事件
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posted one second later on a Handler created on this thread, carrying
                        // the push payload with code 13.
                        EventBus.getDefault().post(new EventCenter(13, pushNoticBean));
                    }
                }, 1000);
            } else {
                // Any other type, like no type at all, starts on rb_01, page 0.
                rgTabbar.check(R.id.rb_01);
            }
        } else {
            rgTabbar.check(R.id.rb_01);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and relies on initViewsAndEvents having created vpFragmentAdapter
        // first.
        vpFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // Code 3 refreshes the More icon, 4 puts the red Mine icon on the Mine tab and 5 restores
        // the plain one; the tab is one id earlier when showIndex is "0", matching the icon layout
        // built with the gateway page dropped.
        switch (eventCenter.getEventCode()) {
            case 3:
                // Read fresh from SpUtil, shadowing the field captured at construction, so a
                // change since start shows here.
                boolean booleanShareData = SpUtil.getBooleanShareData(UserInfoBean.getInstance().getUserID() + "_showShareExp");
                if (!TextUtils.isEmpty(showIndex) && showIndex.equals("0")) {
                    if(booleanShareData) {
                        rb_04.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_more), null, null);
                    } else {
                        rb_04.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_more_red), null, null);
                    }
                } else {
                    if(booleanShareData) {
                        rb_05.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_more), null, null);
                    } else {
                        rb_05.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_more_red), null, null);
                    }
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(showIndex) && showIndex.equals("0")) {
                    rb_03.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_mine_red), null, null);
                } else {
                    rb_04.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_mine_red), null, null);
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(showIndex) && showIndex.equals("0")) {
                    rb_03.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_mine), null, null);
                } else {
                    rb_04.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_mine), null, null);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the "alarm" path in initViewsAndEvents,
        // see these extras rather than the first launch's.
        setIntent(intent);
        Bundle bundle = intent.getExtras();
        newCheckTab(bundle);
    }

    /**
     * 需要根据  Intent 跳转到对应页面
     */
    private void newCheckTab(Bundle extras) {
        // Null extras change no tab.
        if (extras == null) {
            return;
        }
        // This local type shadows the field and comes from the extras alone. Each branch checks a
        // tab one id earlier when showIndex is "0", because that layout has no HomeFrag page at
        // index 0.
        String type = extras.getString("type");
        if (type != null && type.equals("service")) {
            if (!TextUtils.isEmpty(showIndex) && showIndex.equals("0")) {
                rgTabbar.check(R.id.rb_03);
            } else {
                rgTabbar.check(R.id.rb_04);
            }
            // Posts event 4, the code hasEventComming handles by putting the red Mine icon on its
            // tab.
            EventBus.getDefault().post(new EventCenter(4));
        } else if (type != null && type.equals("alarm")) {
            // 消息
            if (!TextUtils.isEmpty(showIndex) && showIndex.equals("0")) {
                rgTabbar.check(R.id.rb_02);
            } else {
                rgTabbar.check(R.id.rb_03);
            }
        } else if (type != null && type.equals("requestVideo")) {
            // 请求视频
            if (!TextUtils.isEmpty(showIndex) && showIndex.equals("0")) {
                // rb_01 with showIndex "0" and rb_02 otherwise both land on the CameraFrag page.
                rgTabbar.check(R.id.rb_01);
            } else {
                rgTabbar.check(R.id.rb_02);
            }
        }

    }

    /**
     * Works on the currentIndex that onCheckedChanged set to position just before, so both hold
     * the same value. Example with 3 pages: rb_04 gives position 3, not below count 3, so the else
     * branch restores the shown page's tab.
     */
    private void selectPager(int position) {
        int count = mViewPager.getAdapter().getCount();
        if (position >= 0 && position < count) {
            // false switches pages without the smooth scroll.
            mViewPager.setCurrentItem(currentIndex, false);
        } else {
            // A tab with no page puts the tab bar back on the page shown.
            currentIndex = mViewPager.getCurrentItem();
            // Its rgTabbar.check re-enters onCheckedChanged with an in-range index, which sets the
            // pager to the page it already shows.
            refreshBottomBarViews();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRight:
                // The tvRight view opens the progress dialog with empty text.
                CustomProgress.openprogress(mContext, "");
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps rb_01 to rb_06 onto indexes 0 to 5; any other id leaves currentIndex and the pager
        // unchanged.
        switch (checkedId) {
            case R.id.rb_01:
                currentIndex = 0;
                selectPager(0);
                break;
            case R.id.rb_02:
                currentIndex = 1;
                selectPager(1);
                break;
            case R.id.rb_03:
                currentIndex = 2;
                selectPager(2);
                break;
            case R.id.rb_04:
                currentIndex = 3;
                selectPager(3);
                break;
            case R.id.rb_05:
                currentIndex = 4;
                selectPager(4);
                break;
            case R.id.rb_06:
                currentIndex = 5;
                selectPager(5);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step with the page; RadioGroup ignores a check of the button
        // already checked, which ends the round trip through onCheckedChanged.
        currentIndex = position;
        refreshBottomBarViews();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void refreshBottomBarViews() {
        // An index outside 0 to 5 checks nothing.
        switch (currentIndex) {
            case 0:
                rgTabbar.check(R.id.rb_01);
                break;
            case 1:
                rgTabbar.check(R.id.rb_02);
                break;
            case 2:
                rgTabbar.check(R.id.rb_03);
                break;
            case 3:
                rgTabbar.check(R.id.rb_04);
                break;
            case 4:
                rgTabbar.check(R.id.rb_05);
                break;
            case 5:
                rgTabbar.check(R.id.rb_06);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with DOUBLE_CLICK_TIME 0 the gap is huge, so the toast shows and the time is
        // stored; a second press 1500 ms later gives 1500, not over 2000, and exits. A gap of
        // exactly 2000 ms also exits.
        long temp = System.currentTimeMillis() - DOUBLE_CLICK_TIME;
        if (temp > 2000) {
            ToastAlone.showToast(this, getString(R.string.double_click_exit), Toast.LENGTH_SHORT);
            DOUBLE_CLICK_TIME = System.currentTimeMillis();
        } else {
            finish();
            BaseApplication.getInstance().exitApp();
        }
    }
}
