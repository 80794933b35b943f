/*
 * Drives NativeInterface against a freshly started AppActivity. It covers device and memory facts,
 * the one- and two-button dialogs and the codes they send back, clearing folders, installing an
 * APK, and restarting the activity or the splash. Results that travel to the script side are
 * checked as the ConchJNI log lines they produce, read after the main looper has run.
 */
package com.zalrilin.dzz;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.org.sdk.AppActivity;
import com.org.sdk.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeInterfaceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;

    @Before
    public void startApp() {
        // Each test starts its own AppActivity, which also sets NativeInterface.s_instance for the
        // calls below.
        activity = TestSupport.start().get();
    }

    @Test
    public void deviceFacts() {
        String mac = "02:00:00:00:00:00";
        // getDeviceInfo joins four fields with "|": "null", "android_" plus the release, the
        // model, and the MAC.
        assertEquals("null|android_" + Build.VERSION.RELEASE + "|" + Build.MODEL + "|" + mac, NativeInterface.getDeviceInfo());
        // MBInfo ends every field with "#", the last one included, and upper-cases the
        // manufacturer.
        assertEquals(Build.MODEL + "#" + Build.VERSION.SDK_INT + "#ANDROID#" + Build.VERSION.RELEASE + "#" + Build.MANUFACTURER.toUpperCase() + "#", NativeInterface.MBInfo());
        // getImei is the MD5 of "null" and the MAC joined by one space; getImeiAndMac gives the
        // same MAC with its colons removed.
        assertEquals(CommonUtiles.getMD5("null " + mac), CommonUtiles.getImei(activity));
        assertEquals("null|020000000000", CommonUtiles.getImeiAndMac(activity));
        assertEquals("0", CommonUtiles.getImsi(activity));
        int[] pixels = CommonUtiles.getPixels(activity);
        assertEquals(activity.getResources().getDisplayMetrics().densityDpi, pixels[2]);
        // Elements 3 and 4 repeat the first two, and element 2 is the density dpi.
        assertEquals(Arrays.asList(pixels[0], pixels[1]), Arrays.asList(pixels[3], pixels[4]));

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 3L * 1024 * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 3 × 1024 × 1024 × 1024 bytes divided by 1024 × 1024 gives 3072, so getTotalMemory
        // reports MiB.
        assertEquals(3072, NativeInterface.getTotalMemory());
        assertFalse(NativeInterface.isLocalWiFiAvailable());
        assertEquals("", NativeInterface.getSDCardPath());
        assertEquals("Sanguo", NativeInterface.getAppName());
    }

    @Test
    public void twoButtonDialogReportsTheChoice() {
        NativeInterface.showTwoDialog("update?");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("update?", shadowOf(dialog).getMessage().toString());
        // Positive sends 0 back; negative, further down, sends 1.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        NativeInterface.showTwoDialog(null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null message falls back to "提示".
        assertEquals("提示", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertEquals(Arrays.asList("Mango.NativeCall.NativeDialogCallBack(0)", "Mango.NativeCall.NativeDialogCallBack(1)"),
                TestSupport.logs("ConchJNI"));
    }

    @Test
    public void oneButtonDialogsConfirmOrExit() {
        NativeInterface.showOneDialog("done");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The one-button dialog can't be cancelled by back or an outside tap, so its button is the
        // only way out.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Collections.singletonList("Mango.NativeCall.NativeDialogCallBack(0)"), TestSupport.logs("ConchJNI"));

        NativeInterface.netWorkErrorAndExit("network error");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any posted finish run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filesAreClearedAndApkInstalled() throws Exception {
        File dir = folder.newFolder("cache");
        new File(dir, "sub").mkdir();
        new File(dir, "sub/a.js").createNewFile();
        new File(dir, "b.png").createNewFile();
        NativeInterface.clearDir(dir.getPath());
        // clearDir works on another thread, so the test waits. It empties nested folders too, and
        // leaves dir itself in place.
        TestSupport.waitFor(() -> dir.list().length == 0);

        File apk = folder.newFile("game.apk");
        NativeInterface.installApk(apk.getPath() + ".missing");
        // A path with no file behind it starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        NativeInterface.installApk(apk.getPath());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file://" + apk.getPath(), install.getDataString());

        NativeInterface.clearAPK(apk.getPath());
        // clearAPK also deletes off the calling thread, hence the wait.
        TestSupport.waitFor(() -> !apk.exists());
    }

    @Test
    public void restartAndSplashAgain() {
        NativeInterface.reStart();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // reStart launches AppActivity again from the current activity.
        assertEquals(AppActivity.class.getName(), restart.getComponent().getClassName());

        android.app.Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        NativeInterface.reShowSplash();
        // reShowSplash builds a new dialog rather than showing the dismissed one again.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
