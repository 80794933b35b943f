/*
 * Told when the channel asks the game to shut itself down.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolExitListener {
    void onExitGame();
}
