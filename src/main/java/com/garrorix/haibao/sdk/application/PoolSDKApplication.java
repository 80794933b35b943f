package com.garrorix.haibao.sdk.application;

import android.app.Application;

/**
 * The SDK's Application base, which the game's Application extends.
 */
public class PoolSDKApplication extends Application {
}
