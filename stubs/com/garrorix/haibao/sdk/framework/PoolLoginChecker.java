// Stand-in for the SDK's server-side login check, which is not rebuilt here: it only logs that it
// was started, under the tag "PoolLoginChecker".
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.util.Log;

public class PoolLoginChecker {
    public static void init(Activity activity) {
        Log.i("PoolLoginChecker", "init");
    }
}
