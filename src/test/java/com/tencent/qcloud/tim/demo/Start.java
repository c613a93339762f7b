/*
 * Opens the activity named by the activity system property (MainActivity by default), with an
 * optional url extra, waits three seconds and prints the result. Given a click property, it then
 * taps that text or id name. After the tap it prints the screen of any activity that started, or
 * otherwise the current screen, or a note that the screen closed.
 */
package com.tencent.qcloud.tim.demo;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start (see README): runs the app against the server stand-in and prints its screen. */
public class Start extends AppTest {

    @Test
    public void run() throws Exception {
        // The token and grade URL can be overridden from system properties after AppTest has
        // stored its values. An unset property leaves the stored value alone.
        for (String key : new String[]{"token", "gradeUrl"}) {
            if (System.getProperty(key) != null) {
                set(key, System.getProperty(key));
            }
        }
        show(new Intent().putExtra("url", System.getProperty("url")).setClassName(RuntimeEnvironment.getApplication(),
                getClass().getPackage().getName() + ".main." + System.getProperty("activity", "MainActivity")));
        String click = System.getProperty("click");
        if (click == null) {
            return;
        }
        System.out.println("== tap " + click);
        Intent next = tap(click);
        if (next != null) {
            System.out.println("started: " + next.toUri(0));
            // The started intent may name no class, so it is resolved through the package manager
            // before it is opened.
            show(next.setComponent(next.resolveActivity(activity.getPackageManager())));
        } else {
            System.out.print(activity.isFinishing() ? "the screen closed\n" : screen());
        }
    }

    private void show(Intent intent) throws Exception {
        open(intent);
        // The condition never holds, so this always waits the full three seconds to let replies
        // arrive.
        await(3000, () -> false);
        System.out.print("== " + activity.getClass().getSimpleName() + "\n" + screen());
        // Clearing the toasts keeps one screen's toasts out of the next printout.
        ShadowToast.reset();
    }
}
