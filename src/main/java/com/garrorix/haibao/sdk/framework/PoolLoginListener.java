/*
 * Reports the end of sign-in: the account on success, or an error text on failure.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolLoginListener {
    void onLoginSuccess(PoolLoginInfo loginInfo);
    void onLoginFailed(String errorMsg);
}
