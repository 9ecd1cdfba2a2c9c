/*
 * Base screen that loads the URL returned by getLoadUrl into a WebView and registers a
 * JsInteractor for page scripts under the name "ECEJ_JSWB". Two inner clients feed it. The chrome
 * client copies page titles into the screen title and drives a thin horizontal progress bar. The
 * page client records the first URL that starts loading and the last URL that finished. backByUrl
 * uses those two URLs to decide whether Back moves through WebView history or closes the screen.
 */
package com.camera.base.html;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.EcswViewDataUtils;
import com.x10_linked.cam.R;

public abstract class AbsWebViewActivity extends BaseActivity {
	protected WebView mWebView;
	private ProgressBar progressbar;
	LinearLayout llProgressbar;

	/**
	 * Set to false after the first onPageStarted, so mFirstPage holds only the earliest URL seen.
	 */
	private boolean isFirstVisit = true;
	private String mFirstPage;
	/**
	 * Overwritten on every onPageFinished, so it holds the most recently completed page.
	 */
	private String mCurrentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWebView = (WebView) findViewById(R.id.baseweb_webview);
		llProgressbar=findViewById(R.id.llPbWrapper);
		// A null or empty URL from getLoadUrl is replaced by an empty string before loading.
		mWebView.loadUrl(TextUtils.isEmpty(getLoadUrl()) ? "" : getLoadUrl());
		mWebView.addJavascriptInterface(new JsInteractor(this), "ECEJ_JSWB");
		mWebView.setWebChromeClient(new InnerWebViewChromeClient());
		mWebView.setWebViewClient(new InnerWebViewClient());
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 设置不用缓存，只用网络上数据
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// 设置是否支持缩放
		webSettings.setSupportZoom(false);
		// 设置是否应该使用其DOM存储
		webSettings.setDomStorageEnabled(true);
		// 是否允许访问文件
		webSettings.setAllowFileAccess(true);
		// 是否允许JavaScript打开窗口。
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 是否使用其内置的变焦机制
		webSettings.setBuiltInZoomControls(false);
		// Init ProgressBar
		progressbar = new ProgressBar(this, null,	android.R.attr.progressBarStyleHorizontal);
		// The bar fills the width and is 8 pixels high.
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0));
		// Apply the ProgressBar stylesheet
		Drawable drawable = ContextCompat.getDrawable(this, R.drawable.progress_bar_states);
		progressbar.setProgressDrawable(drawable);
		llProgressbar.addView(progressbar);
	}

	class InnerWebViewChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			setTitleString(title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden. Any lower value shows it again, so the bar returns when
			// the next navigation starts.
			if (newProgress == 100) {
				progressbar.setVisibility(View.GONE);
			} else {
				if (progressbar.getVisibility() == View.GONE)
					progressbar.setVisibility(View.VISIBLE);
				progressbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	class InnerWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (isFirstVisit) {
				mFirstPage = url;
				isFirstVisit = false;
			}

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mCurrentPage = url;
		}

	}

	protected abstract String getLoadUrl();

	/**
	 * 按url退回
	 */
	protected void backByUrl() {
		// Finishes when either URL is unknown or the current page is the first one; otherwise it
		// steps back in history. Example: the first page is A and the user moves to B. Back sees B
		// differs from A and canGoBack is true, so it goes back to A. The next Back finds the
		// current page equals the first page and finishes. Both finishing paths call
		// isPresenceMain before finish.
		if (TextUtils.isEmpty(mFirstPage) || mFirstPage.equals(mCurrentPage)
				|| TextUtils.isEmpty(mCurrentPage)) {
			EcswViewDataUtils.getInstance().isPresenceMain(this);
			finish();
		} else {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				EcswViewDataUtils.getInstance().isPresenceMain(this);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back is routed through backByUrl, so the system Back key follows the same URL rules.
		backByUrl();
	}


	@Override
	protected boolean isApplyKitKatTranslucency() {
		return true;
	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return true;
	}

	@Override
	protected boolean needsBindEventBus() {
		// No event-bus registration, which is why hasEventComming has an empty body.
		return false;
	}

	@Override
	protected void hasEventComming(EventCenter eventCenter) {

	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_baseweb;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

}
