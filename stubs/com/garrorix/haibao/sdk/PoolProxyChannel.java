// Stand-in for the channel's sign-in and pay service, which is not rebuilt here. Sign-in answers
// for a local guest account kept in SharedPreferences; pay answers unpaid unless a test's own call
// to setPaid has set it to pay; the rest call their listeners, and each event and request is
// logged under the tag "PoolProxyChannel".
package com.garrorix.haibao.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.garrorix.haibao.sdk.framework.PoolLoginInfo;
import com.garrorix.haibao.sdk.framework.PoolPayInfo;
import com.garrorix.haibao.sdk.framework.PoolProxy;
import com.garrorix.haibao.sdk.framework.PoolRoleInfo;
import com.garrorix.haibao.sdk.framework.PoolSdkConfig;

import java.util.UUID;

public class PoolProxyChannel extends PoolProxy {
    private static final String TAG = "PoolProxyChannel";
    private static PoolProxyChannel instance;
    private static boolean paid = false;

    public static PoolProxyChannel getInstance() {
        if (instance == null) {
            instance = new PoolProxyChannel();
        }
        return instance;
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    private void log(String msg) {
        Log.i(TAG, msg);
    }

    @Override public void onCreate(Activity activity) { log("onCreate"); }
    @Override public void onStart(Activity activity) { log("onStart"); }
    @Override public void onStop(Activity activity) { log("onStop"); }
    @Override public void onDestroy(Activity activity) { log("onDestroy"); }
    @Override public void onResume(Activity activity) { log("onResume"); }
    @Override public void onPause(Activity activity) { log("onPause"); }
    @Override public void onRestart(Activity activity) { log("onRestart"); }
    @Override public void onNewIntent(Activity activity, Intent intent) { log("onNewIntent"); }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult"); }
    @Override public void onConfigurationChanged(Configuration newConfig) { log("onConfigurationChanged"); }
    @Override public void onSaveInstanceState(Bundle outState) { log("onSaveInstanceState"); }
    @Override public void onRestoreInstanceState(Bundle savedInstanceState) { log("onRestoreInstanceState"); }
    @Override public void onWindowFocusChanged(boolean hasFocus) { log("onWindowFocusChanged"); }
    @Override public void onWindowAttributesChanged(WindowManager.LayoutParams params) { log("onWindowAttributesChanged"); }

    @Override
    public void login(Activity activity, String paramCustom) {
        SharedPreferences sp = activity.getSharedPreferences("pool_guest", Context.MODE_PRIVATE);
        String openId = sp.getString("openid", null);
        if (openId == null) {
            openId = "guest_" + UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("openid", openId).commit();
        }
        PoolLoginInfo info = new PoolLoginInfo();
        info.setOpenID(openId);
        info.setUserType(PoolSdkConfig.getConfigByKey("usertype"));
        info.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        info.setServerSign(UUID.randomUUID().toString());
        log("login:" + openId);
        loginListener.onLoginSuccess(info);
    }

    @Override
    public void pay(Activity activity, PoolPayInfo payInfo) {
        log("pay:" + payInfo.getCustom() + (paid ? " paid" : " unpaid"));
        if (paid) {
            payListener.onPaySuccess(payInfo.getCustom());
        } else {
            payListener.onPayFailed(payInfo.getCustom(), "unpaid");
        }
    }

    @Override
    public void submitRoleData(Activity activity, PoolRoleInfo roleInfo) {
        log("submitRoleData:" + roleInfo.getRoleID());
        roleDataListener.onRoleDataSuccess(roleInfo.getRoleID());
    }

    @Override
    public void expansionInterface(Activity activity, String paramCustom) {
        expansionListener.onExpansionResult(paramCustom);
    }

    @Override
    public boolean hasChannelCenter(Activity activity) {
        return true;
    }

    @Override
    public void openChannelCenter(Activity activity) {
        log("openChannelCenter");
    }

    @Override
    public void openForum(Activity activity) {
        log("openForum");
    }

    @Override
    public boolean hasLogout() {
        return true;
    }

    @Override
    public void logout(Activity activity) {
        log("logout");
        if (logoutListener != null) {
            logoutListener.onLogoutSuccess();
        }
    }

    @Override
    public boolean hasSwitchAccount() {
        return true;
    }

    @Override
    public void switchAccount(Activity activity) {
        log("switchAccount");
        logout(activity);
    }

    @Override
    public boolean hasExitDialog() {
        return true;
    }

    @Override
    public void showExitDialog(Activity activity) {
        exitDialogListener.onDialogResult(0, "exit");
    }

    @Override
    public void exitGame(Activity activity) {
        exitListener.onExitGame();
    }
}
