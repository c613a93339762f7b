/*
 * Displays a web page whose URL comes from the "url" intent extra, inside an AgentWeb-managed
 * WebView placed in ll_layout. initView builds and loads the page and then adjusts the underlying
 * WebView settings. The chrome client copies each page title it receives into the title bar. The
 * back key and the back button first try to go back in web history and finish the activity only
 * when there is nowhere to go back to. Pause, resume and destroy are passed on to AgentWeb's
 * lifecycle, so the page is paused, resumed and released together with the activity.
 */
package com.tencent.qcloud.tim.demo.main;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;

public class WebView2Activity extends BaseLightActivity {

    private LinearLayout ll_layout;
    private AgentWeb mAgentWeb;

    private  TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview2);
        initView();
    }

    private void initView() {

        String url = getIntent().getStringExtra("url");

        ll_layout = findViewById(R.id.ll_layout);
        // titleView is assigned before AgentWeb is created, so it is already set when
        // onReceivedTitle first runs.
        titleView = findViewById(R.id.titleView);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_layout, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)) //传入AgentWeb的父控件
                .useDefaultIndicator(getResources().getColor(R.color.app_main_color),3)
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient) //WebChromeClient
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setOpenOtherPageWays(com.just.agentweb.DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(url); //WebView载入该url地址的页面并显示。

        // The only assignment of mWebView, which onDestroy checks before destroying it.
        mWebView = mAgentWeb.getWebCreator().getWebView();
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false); //去掉滚动条 删掉就是显示滚动条
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 缓存模式：LOAD_CACHE_ELSE_NETWORK
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        mWebView.getSettings().setLoadsImagesAutomatically(true);// 支持自动加载图片
        mWebView.getSettings().setNeedInitialFocus(true);// 当WebView调用requestFocus时为webView设置节点
        mWebView.getSettings().setUseWideViewPort(true);// 关键点:自适应
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);// 设置适应Html5 //重点是这个设置
        mWebView.getSettings().setAllowFileAccess(true);
        // Pages loaded from file URLs can read neither other file URLs nor any other origin.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }


    /**
     * Returning true consumes the back key after AgentWeb has gone back a page; with no history
     * left, the activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mAgentWeb.back()) {
                finish();
                return false;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same back handling as the back key, for the on-screen back button.
     */
    public void backClick(View v) {
        if (v.getId() == R.id.btn_back) {
            if (!mAgentWeb.back()) {
                finish();
            }
        }
    }

    private WebView mWebView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web cache is cleared before AgentWeb's lifecycle destroy runs, so cached pages do
        // not outlive this screen.
        mAgentWeb.clearWebCache();
        mAgentWeb.getWebLifeCycle().onDestroy();
        if(mWebView!=null){
            mWebView.destroy();
        }
    }

    @Override
    protected void onPause() {
        // The web page is paused before the activity's own onPause, and in onResume it is resumed
        // before the activity's own onResume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * Returning false lets the WebView load every link itself, and each URL is logged first.
     */
    protected com.just.agentweb.WebViewClient mWebViewClient = new com.just.agentweb.WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("WebView2Activity", "shouldOverrideUrlLoading: " + url);
            return false;
        }

    };


    protected com.just.agentweb.WebChromeClient mWebChromeClient = new com.just.agentweb.WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleView.setText(title);
        }

    };
}
