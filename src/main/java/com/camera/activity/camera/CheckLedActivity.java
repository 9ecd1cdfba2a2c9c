/*
 * A device-adding screen that shows the LED picture for the camera type in the extras, optionally
 * plays a voice tip, and on OK opens the next setup screen. The type decides the picture, texts
 * and route. y1 and c1 get a still picture and pass name and pass onward; other types get an
 * animated LED picture and go to Wi-Fi input. The media player is created in initViewsAndEvents,
 * stopped in onPause and released in onDestroy.
 */
package com.camera.activity.camera;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.base.BaseActivity;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.ConfigInfo;

public class CheckLedActivity extends BaseActivity {
    ImageView img;
    private String type;
    private String name;
    private String pass;
    TextView tipTv_03, tipTv_01;
    Button okBtn;
    private MediaPlayer mediaPlayer;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // name and pass are forwarded only for y1 and c1; type must be present, since later code
        // calls equals on it.
        type = extras.getString("type");
        name = extras.getString("name");
        pass = extras.getString("pass");

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_check_led;
    }

    @Override
    protected void initViewsAndEvents() {
        BaseAppManager.getInstance().addActivity(this);
        // The voice tip plays only when ConfigInfo.isPlayTipVoice is set; y1 and c1 use their own
        // clip.
        if (ConfigInfo.isPlayTipVoice){
            if (type.equals("y1") || type.equals("c1")) {
                mediaPlayer = MediaPlayer.create(mContext, R.raw.audio_check_led_cy);
                mediaPlayer.start();
            }
            else {
                mediaPlayer = MediaPlayer.create(mContext, R.raw.audio_check_led);
                mediaPlayer.start();
            }
        }
        setTitleString(getString(R.string.setp_2) + " " + getString(R.string.add_device_led_check_title));
        img = (ImageView) findViewById(R.id.img);
        tipTv_03 = (TextView) findViewById(R.id.tip03);
        tipTv_01 = (TextView) findViewById(R.id.tip01);
        okBtn = (Button) findViewById(R.id.okBtn);
        okBtn.setOnClickListener(this);

        tipTv_03.setOnClickListener(this);
        // The LED-off link is shown underlined through HTML; clicking it opens led_web in
        // WebViewActivity.
        String str = "<u>" + getString(R.string.add_device_led_off) + "</u>";
        Spanned message = Html.fromHtml(str);
        tipTv_03.setText(message);
        tipTv_01.setText(Html.fromHtml(getString(R.string.add_device_led_tip)));

        // Types other than these six keep the layout's image and the default tip texts.
        if (type.equals("i1")) {
            img.setImageResource(R.drawable.led_i1);
        } else if (type.equals("i2")) {
            img.setImageResource(R.drawable.led_i2);
        } else if (type.equals("q1")) {
            img.setImageResource(R.drawable.led_q1);
        } else if (type.equals("q2")) {
            img.setImageResource(R.drawable.led_q2);
        } else if (type.equals("y1")) {
            img.setImageResource(R.mipmap.y1_preview_check);
            tipTv_01.setText(Html.fromHtml(getString(R.string.add_device_y1_tip)));
            okBtn.setText(getString(R.string.next));
            tipTv_03.setVisibility(View.INVISIBLE);
        } else if (type.equals("c1")) {
            img.setImageResource(R.mipmap.c1_preview_check);
            tipTv_01.setText(Html.fromHtml(getString(R.string.add_device_c1_tip)));
            okBtn.setText(getString(R.string.next));
            tipTv_03.setVisibility(View.INVISIBLE);
        }
        // Every type except y1 and c1 starts the image as a frame animation. Its drawable must
        // therefore be an AnimationDrawable, including the layout's default for unlisted types, or
        // the cast throws.
        if (!type.equals("y1") && !type.equals("c1")) {
            ((AnimationDrawable) img.getDrawable()).start();
        }

    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == okBtn) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            if (type.equals("y1") || type.equals("c1")){
                bundle.putString("name", name);
                bundle.putString("pass", pass);
                // For y1 and c1 the locale's country picks the next screen: CN, TW or HK go to
                // BindDeviceNewActivity, any other country to TimeZoneActivity. Both receive type,
                // name and pass.
                String country = getResources().getConfiguration().locale.getCountry();
                if (country.equalsIgnoreCase("CN") || country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("HK")) {
                    readyGoForResult(BindDeviceNewActivity.class, 0, bundle);
                }else {
                    readyGoForResult(TimeZoneActivity.class, 0, bundle);
                }
            }else {
                // Other types go to InputWifiInfoActivity with only the type; every route uses
                // request code 0.
                readyGoForResult(InputWifiInfoActivity.class, 0, bundle);
            }

        }
        if (v == tipTv_03) {
            Bundle bundle = new Bundle();
            bundle.putString("title", tipTv_03.getText().toString());
            bundle.putString("url", getString(R.string.led_web));
            readyGo(WebViewActivity.class, bundle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the tip when the screen leaves the foreground; nothing restarts it on return.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and clears the field so later null checks skip it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
