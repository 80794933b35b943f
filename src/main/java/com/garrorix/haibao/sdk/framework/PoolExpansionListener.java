/*
 * Gets a channel's free-form result back as a single string.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolExpansionListener {
    void onExpansionResult(String result);
}
