/*
 * Shows the web page named by the "url" intent extra and puts the page's title in the top bar once
 * loading finishes. onCreate binds the views and sets up the top bar. It then calls initWebView,
 * which applies settings and starts the load, and setupWebViewClient, which installs the client
 * that intercepts navigation. When navigation reaches a page ending in zhima.html, the activity
 * ends with RESULT_OK and isSuc true, which ZhimaActivity checks in onActivityResult.
 */
package com.qb.quickloan.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.NetworkUtils;
import com.qb.quickloan.widget.TopbarView;

public class WebViewActivity extends MvpActivity {

    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.webView)
    WebView webView;
    /**
     * Read from the intent's "url" extra; null when the extra was not supplied.
     */
    private String url;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding has to come first, because setupTopbar and initWebView use the bound fields.
        ButterKnife.bind(this);
        setupTopbar();
        initWebView();
        setupWebViewClient();
    }


    private void setupTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("加载中...");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void initWebView() {
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // When online, normal cache rules apply; when offline, cached copies are used even if
        // stale, and the network is tried only when nothing is cached.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // an HTTPS page loads nothing over plain HTTP
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setBuiltInZoomControls(true); //support zoom
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true); // 启用地理定位
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false); // 解决图片不显示
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
    }

    protected void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title replaces the loading text set in setupTopbar.
                String title = view.getTitle();
                topbar.setCenterText(title);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("url-->>", url);
                // A URL ending in zhima.html marks a finished flow: the caller, which started this
                // screen for a result, receives isSuc=true and this screen closes.
                if (url.endsWith("zhima.html")) {
                    Intent backIntent = new Intent();
                    backIntent.putExtra("isSuc",true);
                    setResult(RESULT_OK, backIntent);
                    finish();
                } else if (url.startsWith("mqqwpa:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        finish();
                    } catch (ActivityNotFoundException e) {
                        // No app handles the chat link: the page stays open.
                    }
                } else {
                    // Every other URL loads in this same WebView rather than in an external
                    // browser.
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the navigation was handled here, whichever
                // branch ran.
                return true;
            }

        });

    }


    @Override
    public void onBackPressed() {
        // Back moves through the WebView's history first, and the screen closes only when there is
        // no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        } else {
            finish();
        }
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The action bar's home button acts like the back key.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
