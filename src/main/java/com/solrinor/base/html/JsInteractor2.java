/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface, and each one acts
 * through the context given to the constructor. They place a phone call, show a short toast, or
 * open an activity named by class. finishCurPage has an empty body here.
 */
package com.solrinor.base.html;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JsInteractor2 {
    protected Context mContext;

    public JsInteractor2(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void finishCurPage(){
    }

    @JavascriptInterface
    public void dial(String telephoneNumber) {
        // ACTION_CALL starts the call directly and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephoneNumber));
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void openPage(String className, String param) {
        try {
            Intent intent = new Intent();
            // The script's param travels to the new activity under the extra key "JS"; any
            // exception, such as an unknown class name, is printed and swallowed.
            intent.putExtra("JS", param);
            intent.setClass(mContext, Class.forName(className));
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
