/*
 * Holds a process-wide orientation flag and reads application meta-data from the manifest as
 * strings.
 */
package com.garrorix.haibao.sdk.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PoolUtils {
    /**
     * Mutable and shared by the whole process; it starts false, and nothing here changes it.
     */
    public static boolean isLandscape = false;

    /**
     * Reads a meta-data value of the application, as text; null when it is not there.
     */
    public static String getManifestMeta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // toString turns non-string meta-data into text, so an integer 5 comes back as "5".
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
