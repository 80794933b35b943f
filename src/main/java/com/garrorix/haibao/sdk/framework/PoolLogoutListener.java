/*
 * Told when the channel has signed the player out.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolLogoutListener {
    void onLogoutSuccess();
}
