/*
 * Base class for Robolectric tests. Before each test it starts a local test server from a JSON
 * data file (the data system property, or a default path) and saves that server's URL and first
 * token into the app's preferences. After each test it stops the server. Subclasses open
 * activities with open, drive them with tap and await, and compare screen(), a text snapshot of
 * the visible views and the shown toasts.
 */
package com.tencent.qcloud.tim.demo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tuicore.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import jeecg.JeecgStub;

/** The app against the server stand-in, signed in as its first user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected JeecgStub server;
    protected Activity activity;
    protected ActivityController<? extends Activity> controller;

    @Before
    public void startServer() throws Exception {
        // Utils needs the application before SPUtils can read preferences through it.
        Utils.init(RuntimeEnvironment.getApplication());
        // The server must start before the set calls below, because they use its port.
        server = new JeecgStub(Paths.get(System.getProperty("data", "stubs/jeecg/data.json")));
        set("apiUrl", server.url());
        set("webUrl", server.url());
        set("token", server.firstToken());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void set(String key, String value) {
        // commit writes at once, so the app's next read sees the value. Mode 0 is MODE_PRIVATE,
        // which matches SPUtils.
        RuntimeEnvironment.getApplication().getSharedPreferences(SPUtils.SP_NAME, 0).edit().putString(key, value).commit();
    }

    /** Runs the main looper until done or millis pass. */
    protected static void await(long millis, BooleanSupplier done) throws InterruptedException {
        // done is checked before each step, so the loop returns as soon as done holds, even before
        // any idling. With a condition that is never true, it waits the whole time.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            // Idling the main looper runs posted work, such as UI updates sent from background
            // threads. The real sleep gives those threads time to reach the network. Each round
            // takes at least 20 ms of real time, so 3000 ms allows at most about 150 rounds.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    protected Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so the intent must name a component
        // explicitly. Without one, this line throws.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
        // Both fields are kept so that screen, tap and the lifecycle steps in tests work on this
        // activity.
        return activity = controller.get();
    }

    /** The screen, a line each: texts, [image], the web view's URL, then the toasts. */
    protected String screen() {
        StringBuilder screen = new StringBuilder();
        // The predicate always returns false, so find visits every shown view in order instead of
        // stopping at the first.
        find(activity.getWindow().getDecorView(), view -> {
            // Empty text views are skipped, so a blank label adds no line.
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                screen.append(((TextView) view).getText()).append('\n');
            } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
                screen.append("[image]\n");
            } else if (view instanceof WebView) {
                // The shadow reports the last URL passed to loadUrl, not anything a page did.
                screen.append("web: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
            }
            return false;
        });
        // The toasts shown since the last ShadowToast.reset are listed in the order shown, after
        // all views.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Reads the text view inside the toast's default layout.
            screen.append("toast: ").append(((TextView) toast.getView().findViewById(android.R.id.message)).getText()).append('\n');
        }
        return screen.toString();
    }

    /** Taps the view of that text or id name (or its first clickable part); returns what it started. */
    protected Intent tap(String textOrId) {
        // Resource ids have a package byte in their top bits, so they exceed 0xFFFFFF. Ids from
        // View.generateViewId stay below that and have no entry name to look up.
        View named = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(textOrId)
                || v.getId() > 0xFFFFFF && v.getResources().getResourceEntryName(v.getId()).equals(textOrId));
        // If the named view has no click listener, its first descendant that has one gets the
        // click. If no view matches the name, or none of its parts has a listener, find gives null
        // and this line throws.
        find(named, View::hasOnClickListeners).performClick();
        // Returns null when the tap started no activity, as when it only showed a toast.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first shown view, in view order, that matches. */
    protected static View find(View view, Predicate<View> match) {
        // A view that is not visible hides its whole subtree, so neither the view nor its children
        // can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        // Children are searched depth first in child order, so a match inside an earlier sibling
        // wins over a later sibling.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
