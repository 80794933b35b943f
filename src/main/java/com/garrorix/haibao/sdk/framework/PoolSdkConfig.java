/*
 * Loads poolsdk.properties from the app's assets into one static Properties shared by the whole
 * process. readPoolSdkConfigData must run before getConfigByKey; until then the lookup finds
 * nothing and returns null.
 */
package com.garrorix.haibao.sdk.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The channel settings shipped as the key=value asset poolsdk.properties.
 */
public class PoolSdkConfig {
    private static final Properties config = new Properties();

    public static void readPoolSdkConfigData(Context context) {
        try (InputStream in = context.getAssets().open("poolsdk.properties")) {
            // Reached only once the asset has opened, so a missing file leaves any earlier values
            // in place.
            config.clear();
            config.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            PoolSdkLog.logError("read poolsdk.properties failed: " + e);
        }
    }

    /**
     * Returns null for a key the config lacks.
     */
    public static String getConfigByKey(String key) {
        return config.getProperty(key);
    }
}
