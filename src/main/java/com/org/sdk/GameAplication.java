/*
 * Application subclass that runs the PoolSDKApplication setup and then publishes itself through
 * MyApplication.setContext for static access.
 */
package com.org.sdk;

import android.content.Context;

import com.org.base.MyApplication;
import com.garrorix.haibao.sdk.application.PoolSDKApplication;

public class GameAplication extends PoolSDKApplication {
    public void onCreate() {
        super.onCreate();
        // Runs after the super call, so the static context becomes available only once the base
        // class has created its state.
        MyApplication.setContext(this);
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
