// Stand-in for the SDK's analytics service: nothing is sent. First start and first login are kept
// in SharedPreferences, and each report is logged under the tag "PoolReport".
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PoolReport {
    private static final String TAG = "PoolReport";

    public static void init(Activity activity) {
        Log.i(TAG, "init");
    }

    public static boolean isFirstStart(Activity activity) {
        return isFirst(activity, "started");
    }

    public static boolean isFirstLogin(Context context) {
        return isFirst(context, "loggedIn");
    }

    /**
     * True only on the first call for the key, which records it.
     */
    private static boolean isFirst(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("pool_report", Context.MODE_PRIVATE);
        if (sp.getBoolean(key, false)) {
            return false;
        }
        sp.edit().putBoolean(key, true).commit();
        return true;
    }

    public static void reportOpen() {
        Log.i(TAG, "open");
    }

    public static void reportOpenSDK() {
        Log.i(TAG, "openSDK");
    }

    public static void reportEventWithEventType(String eventType) {
        Log.i(TAG, "event:" + eventType);
    }

    public static void reportEnterGame(String roleId, String roleName, int roleLevel, String serverId, String serverName) {
        Log.i(TAG, "enterGame:" + roleId + "|" + roleName + "|" + roleLevel + "|" + serverId + "|" + serverName);
    }

    public static void reportChat(String content, String type, String accountId, String accountName, int level, String serverId, String serverName) {
        Log.i(TAG, "chat:" + type + "|" + accountId + "|" + accountName + "|" + level + "|" + serverId + "|" + serverName + "|" + content);
    }
}
