// Stand-in for RongCloud IMKit's RongWebviewActivity (not served): shows the page at the "url" extra in a
// WebView.
package io.rong.imkit.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.rong.imkit.base.BaseActivity;

public class RongWebviewActivity extends BaseActivity {
    protected WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        String url = getIntent().getStringExtra("url");
        if (url != null) mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) mWebView.destroy();
        super.onDestroy();
    }
}
