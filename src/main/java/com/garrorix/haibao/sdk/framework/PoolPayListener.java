/*
 * Reports whether a payment went through, with a custom string and, on failure, a message.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolPayListener {
    void onPaySuccess(String paramCustom);
    void onPayFailed(String paramCustom, String errorMsg);
}
