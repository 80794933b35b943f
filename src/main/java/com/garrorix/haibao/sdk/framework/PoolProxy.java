/*
 * Gives the game one set of entry points for a channel: a subclass overrides the lifecycle hooks,
 * sign-in, pay, role data and the optional features, and every default body does nothing. The game
 * registers its listeners through the setters. The proxy keeps them in protected fields so that a
 * subclass can report results back through them. Optional features come in pairs, a has… query and
 * an action. Each query answers false by default, which tells the caller the channel offers
 * nothing to open.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * The channel base that PoolSdkHelper drives. It keeps the listeners the game registers; each
 * channel overrides what it supports, and the rest does nothing or answers false.
 */
public class PoolProxy {
    /**
     * Each listener stays null until its setter is called, so a subclass that reaches one before
     * the game registers it gets null. Calling a setter a second time replaces the earlier
     * listener.
     */
    protected PoolSDKCallBackListener callBackListener;
    protected PoolLoginListener loginListener;
    protected PoolLogoutListener logoutListener;
    protected PoolPayListener payListener;
    protected PoolRoleListener roleDataListener;
    protected PoolExpansionListener expansionListener;
    protected PoolExitDialogListener exitDialogListener;
    protected PoolExitListener exitListener;

    public void setPoolSDKCallBackListener(PoolSDKCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setLoginListener(PoolLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLogoutListener(PoolLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setPayListener(PoolPayListener payListener) {
        this.payListener = payListener;
    }

    public void setRoleDataListener(PoolRoleListener roleDataListener) {
        this.roleDataListener = roleDataListener;
    }

    public void setExpansionListener(PoolExpansionListener expansionListener) {
        this.expansionListener = expansionListener;
    }

    public void setExitDialogListener(PoolExitDialogListener exitDialogListener) {
        this.exitDialogListener = exitDialogListener;
    }

    public void setExitListener(PoolExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public void getChannelParams() {
    }

    /**
     * The lifecycle hooks below take the activity or event the caller receives, and they do
     * nothing unless a channel overrides them.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
    }

    public void login(Activity activity, String paramCustom) {
    }

    public void pay(Activity activity, PoolPayInfo payInfo) {
    }

    public void submitRoleData(Activity activity, PoolRoleInfo roleInfo) {
    }

    public void expansionInterface(Activity activity, String paramCustom) {
    }

    public boolean hasChannelCenter(Activity activity) {
        return false;
    }

    public void openChannelCenter(Activity activity) {
    }

    public void openForum(Activity activity) {
    }

    public boolean enterAmout() {
        return false;
    }

    public boolean hasLogout() {
        return false;
    }

    public void logout(Activity activity) {
    }

    public boolean hasSwitchAccount() {
        return false;
    }

    public void switchAccount(Activity activity) {
    }

    /**
     * A false hasExitDialog tells the caller the channel has no exit dialog of its own, and the
     * default showExitDialog shows nothing.
     */
    public boolean hasExitDialog() {
        return false;
    }

    public void showExitDialog(Activity activity) {
    }

    public void exitGame(Activity activity) {
    }
}
