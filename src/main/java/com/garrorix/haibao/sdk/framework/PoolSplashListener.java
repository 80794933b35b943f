/*
 * Told when the splash has finished.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolSplashListener {
    void onFinish();
}
