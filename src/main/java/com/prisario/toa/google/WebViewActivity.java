package com.prisario.toa.google;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 인텐트의 주소(data) 페이지를 보여준다. 페이지 스크립트는 toa.funcToDo(url) 로 브라우저를 연다.
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewlayout);
		// Scripts on the page must be on for toa.funcToDo to be callable at all.
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JavaScriptInterface(this), "toa");
		webView.loadUrl(getIntent().getDataString());
	}

	/**
	 * Opens url in whatever app handles ACTION_VIEW for it, usually the browser.
	 */
	public void excuteWebBrowserNormal(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
