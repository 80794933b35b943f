// Stand-in for the channel's splash screen: it shows nothing and finishes at once, so the SDK's
// init report follows straight away.
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;

public class PoolSplashView {
    public void showSplashView(Activity activity, PoolSplashListener listener) {
        listener.onFinish();
    }
}
