/*
 * Robolectric tests of the functions page, the sign-in record page and the web page, run against
 * the local test server's data and signed in as its first user. Most tests open a screen and wait
 * until its text snapshot equals the expected one. They then tap by text or id and check the
 * started intent, the toasts, or whether the activity finishes. The expected strings follow the
 * data file, so changing that data means changing FUNCTIONS and SIGN_RECORD.
 */
package com.tencent.qcloud.tim.demo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.demo.AppTest;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.SignBean;
import com.tencent.qcloud.tim.demo.widget.SignListAdapter;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

public class JobsTest extends AppTest {

    /**
     * Expected snapshot of the functions page: the banner image, then the four function titles in
     * the order the server gives them.
     */
    private static final String FUNCTIONS = "[image]\n财富随笔\n个股咨询\n每日金股\n投资课堂\n";
    /**
     * Rows follow the server's order. The unsigned live shows only its name and 未签, with no time
     * or points line.
     */
    private static final String SIGN_RECORD = "返回\n签到记录\n我的等级 3 级\n[image]\n我的积分 120 分\n"
            + "早盘策略\n2026-12-15 09:00\n+5积分\n已签\n午间热点\n未签\n收评复盘\n2026-12-15 15:30\n+10积分\n已签\n";
    /**
     * Robolectric's WebView does not fetch pages, so this address only has to be recorded and
     * compared.
     */
    private static final String URL = "http://127.0.0.1:1/page";

    private void open(Class<? extends Activity> screen, String shows) throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), screen));
        assertScreen(shows);
    }

    private void assertScreen(String shows) throws InterruptedException {
        // Waits up to ten seconds for the replies, then asserts, so a mismatch reports both
        // snapshots.
        await(10000, () -> screen().equals(shows));
        assertEquals(shows, screen());
    }

    @Test
    public void functionPageShowsBannersAndFunctions() throws Exception {
        open(MainActivity.class, FUNCTIONS);
        // getRealCount counts the banner items without the loop's extra copies. Two matches the
        // banners in the data.
        assertEquals(2, ((Banner) activity.findViewById(R.id.fun_banner)).getRealCount());
    }

    @Test
    public void functionPageLeftBeforeTheReplyDoesNotCrash() throws Exception {
        // A one-element array lets the handler lambda record a crash from any thread.
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // A socket that accepts but does not answer keeps the request pending. Port 0 picks any
        // free port.
        try (ServerSocket held = new ServerSocket(0)) {
            set("apiUrl", "http://127.0.0.1:" + held.getLocalPort());
            // The page is destroyed before any reply exists. Only afterwards does the socket
            // answer with an empty JSON object, so the page's reply handling runs after destroy.
            Robolectric.buildActivity(MainActivity.class).setup().destroy();
            try (Socket reply = held.accept()) {
                reply.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n{}".getBytes());
            }
        }
        // The sleep gives the background reply time to be handled and any crash time to reach the
        // handler.
        Thread.sleep(1000);
        // Resetting the handler keeps it from catching errors in later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNull(crash[0]);
    }

    @Test
    public void functionPageTapsOpenTheH5PagesOrToast() throws Exception {
        open(MainActivity.class, FUNCTIONS);
        // The banner and 每日金股 start nothing and each shows the same toast, so two toast lines
        // follow the functions.
        assertNull(tap("fun_banner"));
        assertNull(tap("每日金股"));
        assertScreen(FUNCTIONS + "toast: 功能正在开发中,敬请期待\ntoast: 功能正在开发中,敬请期待\n");
        Intent index = tap("财富随笔");
        assertEquals(WebView2Activity.class.getName(), index.getComponent().getClassName());
        // The saved token is appended as a query parameter after the hash route on the server's
        // web address.
        assertEquals(server.url() + "/#/pages/index/index?token=token-zhang", index.getStringExtra("url"));
        assertEquals(server.url() + "/#/pages/questionnaire/index?token=token-zhang", tap("个股咨询").getStringExtra("url"));
    }

    @Test
    public void unknownTokenToastsTheServersRefusalOnBothPages() throws Exception {
        set("token", "nobody");
        // Toasts are app-wide, so the refusal shown by this functions page appears in the
        // sign-record snapshot together with that page's own toasts.
        Robolectric.buildActivity(MainActivity.class).setup();
        open(SignRecordActivity.class, "返回\n签到记录\n[image]\n" + "toast: Token失效，请重新登录!\n".repeat(3));
    }

    @Test
    public void signRecordShowsGradePointsAndEachLiveSignedOrNot() throws Exception {
        open(SignRecordActivity.class, SIGN_RECORD);
        RecyclerView list = activity.findViewById(R.id.rv_sign_list);
        // The first live is signed and the second is not, so their status colors are the gray and
        // the main color.
        for (int row = 0; row < 2; row++) {
            TextView status = list.getChildAt(row).findViewById(R.id.tv_status);
            assertEquals(activity.getColor(row == 0 ? R.color.text_gray1 : R.color.app_main_color), status.getCurrentTextColor());
        }

        // A live parsed without isSingIn leaves the flag null, and it must still show as not
        // signed.
        SignBean.ResultBean noFlag = new Gson().fromJson("{\"liveName\":\"夜盘\"}", SignBean.ResultBean.class);
        SignListAdapter adapter = new SignListAdapter(activity, Collections.singletonList(noFlag));
        // A bare LinearLayout is enough as the parent, because the holder is created and bound
        // directly, outside any list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new LinearLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("未签", ((TextView) holder.itemView.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void gradeIconOpensTheGradePage() throws Exception {
        set("gradeUrl", URL);
        open(SignRecordActivity.class, SIGN_RECORD);
        Intent intent = tap("iv_grade");
        assertEquals(URL, intent.getStringExtra("url"));
        // The intent is resolved through the package manager because it need not name its class
        // directly.
        assertEquals(WebView2Activity.class.getName(), intent.resolveActivity(activity.getPackageManager()).getClassName());
    }

    @Test
    public void signRecordBackButtonCloses() throws Exception {
        open(SignRecordActivity.class, SIGN_RECORD);
        // 返回 is the back label in the title bar, and tapping it must finish the page.
        tap("返回");
        assertTrue(activity.isFinishing());
    }

    private WebView openWebPage() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), WebView2Activity.class).putExtra("url", URL));
        // Takes the first visible WebView, which is the one the page built.
        return (WebView) find(activity.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    @Test
    public void webPageLoadsTheUrlShowsItsTitleAndAnErrorPageThatReloads() throws Exception {
        WebView webView = openWebPage();
        ShadowWebView shadow = shadowOf(webView);
        // The shadow holds the clients the page installed, so calling them directly imitates a
        // received title and a failed load.
        shadow.getWebChromeClient().onReceivedTitle(webView, "行情");
        // -6 is WebViewClient.ERROR_CONNECT. The error layout's text then appears after the web
        // URL line.
        shadow.getWebViewClient().onReceivedError(webView, -6, "refused", URL);
        assertScreen("返回\n行情\nweb: " + URL + "\n加载失败，点击重试\n");
        // Tapping the error text hides the error view and reloads, so that line disappears and one
        // reload is counted.
        tap("加载失败，点击重试");
        assertScreen("返回\n行情\nweb: " + URL + "\n");
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void webPageBackAndLifeCycleReachTheWebView() throws Exception {
        ShadowWebView shadow = shadowOf(openWebPage());
        // Pausing and resuming the activity must reach the WebView.
        controller.pause().resume();
        assertTrue(shadow.wasOnPauseCalled() && shadow.wasOnResumeCalled());
        // Two history entries make canGoBack true, so the back key steps back in the page instead
        // of closing it.
        shadow.pushEntryToHistory(URL);
        shadow.pushEntryToHistory(URL + "/next");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The title bar's 返回 closes the page even while web history remains.
        tap("返回");
        assertTrue(activity.isFinishing());
        // Shutting the activity down must clear the web cache and destroy the WebView.
        controller.pause().stop().destroy();
        assertTrue(shadow.wasClearCacheCalled() && shadow.wasDestroyCalled());
    }
}
