/*
 * Test helpers. start launches AppActivity through create, start and resume. logs drains the main
 * looper and returns one tag's log messages. waitFor polls for work done on other threads.
 */
package com.org.sdk;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, and reads what the stand-ins logged.
 */
public class TestSupport {

    public static ActivityController<AppActivity> start() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    public static List<String> logs(String tag) {
        // Idling the main looper first runs any posted work, so its log lines are included.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits up to five seconds for work that runs on a thread of its own. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 tries 50 ms apart, so it waits at most about 5 s before the assertion.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
