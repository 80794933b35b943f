/*
 * Starts the app and checks that the Application is GameAplication, that the splash dialog shows
 * its logo and tips views, and that the init reports reach the platform callback log.
 */
package com.org.sdk;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.base.MyApplication;
import com.pelmebex.sanguo.heiha.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startShowsSplashAndReportsInit() {
        TestSupport.start();

        assertTrue(MyApplication.getContext() instanceof GameAplication);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        assertTrue(splash.findViewById(R.id.logoView) instanceof ImageView);
        assertTrue(splash.findViewById(R.id.tipsView) instanceof TextView);
        // Order matters: the init message to the platform is logged before LP_InitCallback.
        assertEquals(java.util.Arrays.asList("LP_SendMessageToPlatformCallback:{\"init\":\"11\"}", "LP_InitCallback:0"),
                TestSupport.logs("LayaPlatformCallback"));
    }
}
