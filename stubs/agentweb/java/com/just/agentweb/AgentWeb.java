package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Stand-in for the AgentWeb library: the members this app calls, over a real WebView.
 */
public class AgentWeb {

    public enum SecurityType { STRICT_CHECK }

    private final FrameLayout frame;
    private final WebView webView;
    private final View indicator;
    private View errorView;
    private WebViewClient client = new WebViewClient();
    private boolean blockOtherSchemes;

    private AgentWeb(Activity activity) {
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        indicator = new View(activity);
        frame.addView(webView);
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
        parent.addView(frame, index, layoutParams);
        return this;
    }

    public AgentWeb useDefaultIndicator(int color, int heightDp) {
        indicator.setBackgroundColor(color);
        frame.addView(indicator, ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * frame.getResources().getDisplayMetrics().density));
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        this.client = client;
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient chromeClient) {
        webView.setWebChromeClient(chromeClient);
        return this;
    }

    /**
     * This stub ignores the type and applies no checks. In AgentWeb, the type decides how added
     * JavaScript interfaces are checked.
     */
    public AgentWeb setSecurityType(SecurityType type) {
        return this;
    }

    public AgentWeb setMainFrameErrorView(int layout, int clickId) {
        errorView = LayoutInflater.from(frame.getContext()).inflate(layout, frame, false);
        errorView.setVisibility(View.GONE);
        frame.addView(errorView);
        (clickId == -1 ? errorView : errorView.findViewById(clickId)).setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            webView.reload();
        });
        return this;
    }

    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        blockOtherSchemes |= ways == DefaultWebClient.OpenOtherPageWays.DISALLOW;
        return this;
    }

    public AgentWeb interceptUnkownUrl() {
        blockOtherSchemes = true;
        return this;
    }

    public AgentWeb createAgentWeb() {
        // In this stub, only shouldOverrideUrlLoading reaches the client set earlier, and the page
        // start, finish and error callbacks stop here. AgentWeb also hands those callbacks to that
        // client.
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                return blockOtherSchemes && !"http".equals(scheme) && !"https".equals(scheme)
                        || client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                indicator.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorView.setVisibility(View.VISIBLE);
            }
        });
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public boolean back() {
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        webView.destroy();
    }
}
