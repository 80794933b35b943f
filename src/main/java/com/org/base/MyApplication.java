/*
 * Holds the Application in a static field so code without a Context can reach one.
 */
package com.org.base;

import android.app.Application;
import android.content.Context;

public class MyApplication {
    private static Application _instance;

    /**
     * Returns null until setContext has been called.
     */
    public static Context getContext() {
        return _instance;
    }

    public static void setContext(Application app) {
        _instance = app;
    }
}
