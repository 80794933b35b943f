/*
 * Single-method callback interface that reports a result as an integer code and a message.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolSDKCallBackListener {
    void poolSdkCallBack(int code, String msg);
}
