/*
 * Single-method callback interface that passes one string when role data is reported as
 * successful.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolRoleListener {
    void onRoleDataSuccess(String paramCustom);
}
