// Stand-in for the SDK's share service, which is not rebuilt here: each share request is logged
// under the tag "PoolSdkShare".
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.util.Log;

public class PoolSdkShare {
    public static void openShareSDK(Activity activity, String jsonString, int callbackFunction) {
        Log.i("PoolSdkShare", callbackFunction + ":" + jsonString);
    }
}
