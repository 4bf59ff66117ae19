/*
 * Shows a web page inside an AgentWeb-hosted WebView under an optional toolbar. The static start
 * methods put the url, title and hide-toolbar flag into the intent. initData reads them and then
 * initAgentWeb loads the page and registers a WebJsBridge as JsIn. Back presses walk the web
 * history before closing, and the pause, resume and destroy callbacks are forwarded to AgentWeb.
 */
package com.ixletia.zzzdzb.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ixletia.zzzdzb.R;
import com.just.agentweb.AgentWeb;

public class WebHasToolbarActivity extends BaseActivity {
    @BindView(R.id.fl_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.toolbar)
    Toolbar    toolbar;

    /**
     * Created in initAgentWeb and set to null in onDestroy, so the back and lifecycle handlers
     * check it before use.
     */
    private AgentWeb agentWeb;
    private WebView  webView;
    /**
     * Read from the intent in initData, before initAgentWeb loads it and passes it to WebJsBridge.
     */
    private String   url;
    private boolean hideToolbar;

    /**
     * Builds the AgentWeb so it fills fl_layout (-1 is MATCH_PARENT for both width and height),
     * loads url, and then turns off both scroll bars. Runs only after url has been read, because
     * go(url) and the bridge both use it.
     */
    private void initAgentWeb() {
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent((FrameLayout) findViewById(R.id.fl_layout), new FrameLayout.LayoutParams(-1, -1)) // 传入LayoutParams
            .useDefaultIndicator()
            .setWebViewClient(new WebViewClient() {
                // Returns false for every URI, so the Lollipop overload below always falls through
                // to the default handling.
                private boolean handleSchemeUrl(WebView view, @NonNull Uri uri) {
                    String scheme = uri.getScheme();
                    if (scheme != null) {
                        scheme = scheme.toLowerCase();
                    }
                    // 所有链接均不拦截
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The activity title takes the document title of each page as it finishes
                    // loading.
                    setTitle(view.getTitle());
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }

                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    if (uri != null && handleSchemeUrl(view, uri)) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link loads in this same WebView unless it contains the no-op href
                    // "javascript:;". Returning true tells the WebView that navigation has already
                    // been handled here.
                    if (!url.contains("javascript:;")) view.loadUrl(url);
                    return true;
                }
            })
            .createAgentWeb()
            .ready()
            .go(url);

        webView = agentWeb.getWebCreator().getWebView();
        // Page scripts reach the bridge as window.JsIn. The bridge gets this AgentWeb and url so
        // that reloadData can build its reload address from them.
        agentWeb.getJsInterfaceHolder().addJavaObject("JsIn", new WebJsBridge(this, agentWeb, url));
        agentWeb.getWebCreator().getWebView().setVerticalScrollBarEnabled(false);//不显示滚动条
        agentWeb.getWebCreator().getWebView().setHorizontalScrollBarEnabled(false);//不显示滚动条
    }

    /**
     * Starts the activity only when url is non-empty and begins with "http", which also matches
     * "https". In any other case the call does nothing.
     */
    public static void start(Context context, String title, String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            Intent intent = new Intent(context, WebHasToolbarActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_TITLE, title);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike the three-argument start, this overload skips the url check and also passes whether
     * the toolbar should be hidden.
     */
    public static void start(Context context, String title, String url, boolean hideToolbar) {
        Intent intent = new Intent(context, WebHasToolbarActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_HIDE_TOOLBAR, hideToolbar);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_has_toolbar;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        url = getIntent().getStringExtra(EXTRA_URL);
        hideToolbar = getIntent().getBooleanExtra(EXTRA_HIDE_TOOLBAR, false);
        toolbar.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);
        initAgentWeb();
    }

    @Override
    public void onBackPressedSupport() {
        if (agentWeb == null) {
            finish();
        } else {
            WebView webView = agentWeb.getWebCreator().getWebView();
            if (webView == null) {
                finish();
            } else {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        agentWeb = null;
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    /**
     * Intent extra keys shared by both start overloads and initData.
     */
    private static final String EXTRA_URL         = "EXTRA_WEB_URL";
    private static final String EXTRA_TITLE       = "EXTRA_WEB_TITLE";
    private static final String EXTRA_HIDE_TOOLBAR= "EXTRA_WEB_HIDE_TOOLBAR";
}
