/*
 * Shows the failed-connection tips: a contact line filled from the mail string resource, and a
 * two-part text whose parts close the screen with different results. Tapping the part before the
 * blank line returns result code 2, tapping the part after it returns RESULT_OK, and the back
 * button closes the screen with no result set.
 */
package com.camera.activity.bind;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.base.BaseActivity;

public class Tip2Activity extends BaseActivity {


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tip2;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(getString(R.string.connect_failed2));
        tip5_tv = (TextView) findViewById(R.id.tip5_tv);
        tip4_tv = (TextView) findViewById(R.id.tip4_tv);

        tip4_tv.setText(getString(R.string.connect_fail_contact, getString(R.string.mail_value)));

        String string = getString(R.string.connect_check_2);
        // The text is split at its first blank line. For example, "Retry\n\nDone" gives pos 5 and
        // pos2 7, so the spans cover [0,5) and [7,12); the resource must contain "\n\n".
        int pos = string.indexOf("\n\n");
        int pos2 = pos + 2;
        int length = string.length();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(string);

        ClickableSpan connect_click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                setResult(2);
                finish();
            }
        };

        ClickableSpan done_click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                setResult(RESULT_OK);
                finish();
            }
        };
        builder.setSpan(connect_click, 0, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(done_click, pos2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip5_tv.setText(builder);

        // A blue colour on the same two ranges marks them as links, and the builder is set again
        // so that the colours show.
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        builder.setSpan(span1, 0, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, pos2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps in the text on to the ClickableSpans.
        tip5_tv.setMovementMethod(LinkMovementMethod.getInstance());
        tip5_tv.setText(builder);

        // imgbtnBack comes from the base class; closing here leaves the result unset.
        imgbtnBack.setOnClickListener(v -> finish());


    }

    TextView tip5_tv;
    TextView tip4_tv;

}
