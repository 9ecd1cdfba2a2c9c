/*
 * Shows one of two help screens in the device binding flow, chosen by the reset type in the
 * DeviceBindBean passed as an extra. Type 0 explains why the prompt tone may not be heard. Its
 * reset button forwards the bean with reset type 1 to ReadyCameraActivity and then calls
 * BaseAppManager exit, and its help button opens a web page. Any other type shows
 * connection-failure tips with two clickable regions. One finishes with result 2 and the other
 * with RESULT_OK, and the calling screen acts on that. initViewsAndEvents relies on the fields
 * that getBundleExtras fills.
 */
package com.camera.activity.bind;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.utils.ConfigInfo;
import com.solrinor.bean.UserInfoBean;

/**
 * 提示页
 */
public class TipActivity extends BaseActivity {
    /**
     * Bean read from the extras; the reset button changes its reset type and passes it on to the
     * next screen.
     */
    private DeviceBindBean deviceBindBean;
    TextView tip_tv;            //提示文字1
    TextView tip2_tv;           //提示文字2
    Button reset_btn;
    Button live_help_btn;
    /**
     * Reset type from the bean: 0 selects the "cannot hear the tone" layout, and any other value
     * selects the connection-failed layout.
     */
    private int type = 0;
    private String bindType="0";
    /*
    0: 我听不到提示音, 其他：提示的页面

     */

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must hold a DeviceBindBean under "deviceBindBean", or the next line
        // dereferences null.
        deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");
        type = deviceBindBean.getResetType();
        bindType=deviceBindBean.getBindType();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tip;
    }

    @Override
    protected void initViewsAndEvents() {
        tip_tv = (TextView) findViewById(R.id.tip_tv);
        tip2_tv=(TextView) findViewById(R.id.tip2_tv);
        reset_btn = (Button) findViewById(R.id.reset_btn);
        live_help_btn=(Button)findViewById(R.id.live_help_btn);
        if (type == 0) {
            setTitleString(getString(R.string.why_not_hear));

            tip_tv.setText(getString(R.string.qr_check_1));
            // When any of the three channel constants equals "x10-linked", the tip is shown as
            // plain text; otherwise it is parsed as HTML, so markup in the resource renders as
            // formatting.
            if("x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)||"x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)||"x10-linked".equals(ConfigInfo.CHANNEL_FEMII)){
                tip2_tv.setText(getString(R.string.qr_check_2));
            }else{
                tip2_tv.setText(Html.fromHtml(getString(R.string.qr_check_2)));
            }
            // The reset type is set to 1 before the bean is serialized so that the next screen
            // receives it; the next screen is started before exit is called.
            reset_btn.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                deviceBindBean.setResetType(1);
                bundle.putSerializable("deviceBindBean", deviceBindBean);
                TipActivity.this.readyGo(ReadyCameraActivity.class, bundle);
                BaseAppManager.getInstance().exit();
            });
            live_help_btn.setOnClickListener(view -> {
                // The query carries the user ID, product code, device model and OS release, plus a
                // fixed problem tag for the no-tone case.
                String url = "http://help.vendor.example/helps?uid=" + UserInfoBean.getInstance().getUserID()
                        + "&pcode=" + ConfigInfo.pcode+
                        "&phoneModel=" + Build.MODEL +
                        "&osVersion=" + Build.VERSION.RELEASE+
                        "&problem=I_can't_hear_the_tone";
                Bundle bundle = new Bundle();
                bundle.putBoolean("showBack",true);
                bundle.putString("url",url);
                TipActivity.this.readyGo(WebViewActivity.class, bundle);

            });
        } else {
            live_help_btn.setVisibility(View.GONE);
            setTitleString(getString(R.string.connect_failed));
            tip_tv.setText(getString(R.string.connect_check_1));

            String tip = getString(R.string.connect_check_2);
            // 将tip转换成 待点击的文本
            final int indexLive = tip.indexOf("\n\n");
            final int indexReset = indexLive + 2;
            final int length = tip.length();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(tip);
            ClickableSpan livehelp = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // Result code 2 differs from the RESULT_OK used by the reset link, so the
                    // caller can tell which link was tapped.
                    setResult(2);
                    TipActivity.this.finish();
                }
            };
            ClickableSpan reset = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    setResult(RESULT_OK);
                    TipActivity.this.finish();
                }
            };
            // 再通过setSpan()方法来将相应位置的点击事件与上面自定义的 ClickableSpan 给关联起来
            builder.setSpan(livehelp, 0, indexLive, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(reset, indexReset, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip2_tv.setText(builder);

            // 还可以通过 setSpan() 来设置文本的一些示样式，例如颜色或是删除线等。
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
            // A second span object is needed because attaching the same span instance again would
            // move it rather than add a second range.
            ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
            builder.setSpan(blueSpan, 0, indexLive, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(blueSpan1, indexReset, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 还需要通过 setMovementMethod(LinkMovementMethod.getInstance()) 来启动经以上步骤标记的点击事件。否则点击后没有任何反应
            tip2_tv.setMovementMethod(LinkMovementMethod.getInstance());
            // The text is set again after the colour spans are added, so the displayed text
            // includes them.
            tip2_tv.setText(builder);
        }


        // imgbtnBack comes from the base class; going back this way finishes without setting a
        // result.
        imgbtnBack.setOnClickListener(v -> TipActivity.this.finish());


        // This runs after both branches, so the help button ends up hidden for every type,
        // although the type 0 listener stays attached.
        live_help_btn.setVisibility(View.GONE);

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
