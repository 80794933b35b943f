/*
 * Keeps one static SDK state, the current Activity and a channel proxy from PoolProxyChannel, and
 * routes game calls through it. init(Activity, listener) must run first because it stores both
 * fields; the lifecycle forwarders do nothing while the proxy is null. Most action methods post to
 * the UI thread with context.runOnUiThread, register the caller's listener on the proxy and then
 * invoke the proxy action, so results reach that listener. The config getters read keys through
 * PoolSdkConfig, and the manifest getters read meta-data through PoolUtils.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.garrorix.haibao.sdk.PoolProxyChannel;

public class PoolSdkHelper {
    /**
     * Set by init and cleared by onDestroy; every runOnUiThread call dereferences it, so those
     * methods throw NullPointerException before init or after onDestroy.
     */
    static Activity context;
    /**
     * Null until init and again after onDestroy; the lifecycle forwarders and hasLogout check it,
     * while the other proxy calls assume it is set.
     */
    static PoolProxy gameProxy;
    /**
     * Read only by the splash finish callback in this class, which reports init success only while
     * this is false.
     */
    public static boolean hasInit = false;
    protected static boolean isDebug = false;
    static boolean isActive = true;

    @Deprecated
    private static void init(Activity activity) {
        // Reads the orientation from the stored context, so it depends on the public init having
        // assigned context before calling this.
        Configuration mConfiguration = context.getResources().getConfiguration();
        // Any other orientation leaves isLandscape unchanged.
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            PoolUtils.isLandscape = true;
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            PoolUtils.isLandscape = false;
        }
        // Config data is loaded before the proxy is asked for channel parameters and before its
        // onCreate runs.
        PoolSdkConfig.readPoolSdkConfigData(context);
        gameProxy.getChannelParams();
        PoolReport.reportEventWithEventType("SDKinit");
        gameProxy.onCreate(context);
    }

    /**
     * Orders startup: store the Activity, get the proxy, attach the init listener, initialise
     * reporting and the login checker, run the private setup, then show the splash.
     */
    public static void init(Activity activity, final PoolSDKCallBackListener callBackListener) {
        context = activity;
        gameProxy = PoolProxyChannel.getInstance();
        PoolSplashView mSplashLayer = new PoolSplashView();
        gameProxy.setPoolSDKCallBackListener(callBackListener);
        PoolReport.init(activity);
        PoolLoginChecker.init(activity);
        // Must follow the two assignments above, since the private init uses both context and
        // gameProxy.
        init(activity);
        if (PoolReport.isFirstStart(activity)) {
            PoolReport.reportOpen();
        }
        // Success code 11 reaches the game only when the splash finishes, and only if hasInit is
        // false and a listener was given.
        mSplashLayer.showSplashView(activity, new PoolSplashListener() {
            public void onFinish() {
                if (!PoolSdkHelper.hasInit && callBackListener != null) {
                    callBackListener.poolSdkCallBack(11, "初始化成功");
                }
            }
        });
    }

    public static void onStart() {
        if (gameProxy != null) {
            gameProxy.onStart(context);
        }
    }

    public static void onStop() {
        if (gameProxy != null) {
            gameProxy.onStop(context);
        }
    }

    /**
     * After this both fields are null: the forwarders become no-ops, and methods that post to the
     * UI thread would throw until init runs again.
     */
    public static void onDestroy() {
        if (gameProxy != null) {
            gameProxy.onDestroy(context);
            context = null;
            gameProxy = null;
        }
    }

    public static void onResume() {
        if (gameProxy != null) {
            gameProxy.onResume(context);
        }
    }

    public static void onPause() {
        if (gameProxy != null) {
            gameProxy.onPause(context);
        }
    }

    public static void onRestart() {
        if (gameProxy != null) {
            gameProxy.onRestart(context);
        }
    }

    public static void onNewIntent(Intent newIntent) {
        if (gameProxy != null) {
            gameProxy.onNewIntent(context, newIntent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (gameProxy != null) {
            gameProxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        if (gameProxy != null) {
            gameProxy.onConfigurationChanged(newConfig);
        }
    }

    public static void onSaveInstanceState(Bundle outState) {
        if (gameProxy != null) {
            gameProxy.onSaveInstanceState(outState);
        }
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        if (gameProxy != null) {
            gameProxy.onRestoreInstanceState(savedInstanceState);
        }
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        if (gameProxy != null) {
            gameProxy.onWindowFocusChanged(hasFocus);
        }
    }

    public static void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (gameProxy != null) {
            gameProxy.onWindowAttributesChanged(params);
        }
    }

    public static void login(final String paramCustom, final PoolLoginListener poolLoginListener) {
        // The open event is reported here only if PoolReport treats this as the first login; the
        // SDK-open and login events are reported on every call.
        if (PoolReport.isFirstLogin(context)) {
            PoolReport.reportOpen();
        }
        PoolReport.reportOpenSDK();
        PoolReport.reportEventWithEventType("openSDKLogin");
        // The listener is registered before login on the same UI-thread task, so the login result
        // goes to the listener passed with this call.
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkHelper.gameProxy.setLoginListener(poolLoginListener);
                PoolSdkHelper.gameProxy.login(PoolSdkHelper.context, paramCustom);
            }
        });
    }

    /**
     * The pay listener is replaced on each call, so only the listener from the latest pay receives
     * results.
     */
    public static void pay(final PoolPayInfo poolPayInfo, final PoolPayListener poolPayListener) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkHelper.gameProxy.setPayListener(poolPayListener);
                PoolSdkHelper.gameProxy.pay(PoolSdkHelper.context, poolPayInfo);
            }
        });
    }

    /**
     * Unlike hasLogout, this calls the proxy directly and throws if init has not run.
     */
    public static boolean hasChannelCenter() {
        return gameProxy.hasChannelCenter(context);
    }

    public static boolean enterAmount() {
        return gameProxy.enterAmout();
    }

    public static void openChannelCenter() {
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkLog.logInfo("打开渠道中心");
                PoolSdkHelper.gameProxy.openChannelCenter(PoolSdkHelper.context);
            }
        });
    }

    public static void openForum() {
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkLog.logInfo("打开论坛");
                PoolSdkHelper.gameProxy.openForum(PoolSdkHelper.context);
            }
        });
    }

    /**
     * Only stores the listener on the proxy; getLogoutListener reads it back from the proxy's
     * field.
     */
    public static void setLogoutCallback(final PoolLogoutListener poolLogoutListener) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkHelper.gameProxy.setLogoutListener(poolLogoutListener);
            }
        });
    }

    public static PoolLogoutListener getLogoutListener() {
        return gameProxy.logoutListener;
    }

    public static PoolSDKCallBackListener getInitListener() {
        return gameProxy.callBackListener;
    }

    public static void submitRoleData(final PoolRoleInfo poolRoleInfo, final PoolRoleListener poolRoleListener) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkHelper.gameProxy.setRoleDataListener(poolRoleListener);
                PoolSdkHelper.gameProxy.submitRoleData(PoolSdkHelper.context, poolRoleInfo);
                String callType = poolRoleInfo.getCallType();
                // Only call type "1" reports entering the game; the role level must be a decimal
                // integer string or Integer.parseInt throws.
                if (callType.equals("1")) {
                    PoolReport.reportEnterGame(poolRoleInfo.getRoleID(), poolRoleInfo.getRoleName(), Integer.parseInt(poolRoleInfo.getRoleLevel()), poolRoleInfo.getServerID(), poolRoleInfo.getServerName());
                } else if (callType.equals("2")) {
                    // no report for this call type
                } else if (callType.equals("3")) {
                    // no report for this call type
                }
            }
        });
    }

    public static void expansionInterface(final String paramCustom, final PoolExpansionListener poolExpansionListener) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkLog.logInfo("[接收扩展接口参数]:" + paramCustom);
                PoolSdkHelper.gameProxy.setExpansionListener(poolExpansionListener);
                PoolSdkHelper.gameProxy.expansionInterface(PoolSdkHelper.context, paramCustom);
            }
        });
    }

    public static boolean hasLogout() {
        // A null proxy logs an error and reports false rather than throwing.
        if (gameProxy != null) {
            return gameProxy.hasLogout();
        }
        PoolSdkLog.logError("sdk not init");
        return false;
    }

    /**
     * Passes the caller's Activity to the proxy, not the stored context; only the posting uses
     * context.
     */
    public static void logout(Activity paramActivity) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkHelper.gameProxy.logout(paramActivity);
            }
        });
    }

    public static boolean hasSwitchAccount() {
        return gameProxy.hasSwitchAccount();
    }

    public static void switchAccount(Activity paramActivity) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkHelper.gameProxy.switchAccount(paramActivity);
            }
        });
    }

    public static boolean hasExitDialog() {
        return gameProxy.hasExitDialog();
    }

    /**
     * The exit-dialog listener is set before the dialog is shown, so that listener receives the
     * dialog result.
     */
    public static void showExitDialog(final PoolExitDialogListener exitDialogListener) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkHelper.gameProxy.setExitDialogListener(exitDialogListener);
                PoolSdkHelper.gameProxy.showExitDialog(PoolSdkHelper.context);
            }
        });
    }

    public static void exitGame(final PoolExitListener poolExitListener) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkHelper.gameProxy.setExitListener(poolExitListener);
                PoolSdkHelper.gameProxy.exitGame(PoolSdkHelper.context);
            }
        });
    }

    /**
     * Sharing goes straight to PoolSdkShare, not through the channel proxy.
     */
    public static void openShareSDK(final String jsonString, final int callbackFunction) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                PoolSdkShare.openShareSDK(PoolSdkHelper.context, jsonString, callbackFunction);
            }
        });
    }

    /**
     * These getters return whatever PoolSdkConfig holds for each key once init has loaded the
     * config data.
     */
    public static String getGameChannelId() {
        return PoolSdkConfig.getConfigByKey("gamechannelid");
    }

    public static String getChannelParameter1() {
        return PoolSdkConfig.getConfigByKey("channelparameter1");
    }

    public static String getChannelParameter2() {
        return PoolSdkConfig.getConfigByKey("channelparameter2");
    }

    public static String getCustomValue() {
        return PoolSdkConfig.getConfigByKey("custom");
    }

    public static String getUserType() {
        return PoolSdkConfig.getConfigByKey("usertype");
    }

    public static void reportChat(String content, String type, String accountId, String accountName, int level, String serverId, String serverName) {
        PoolReport.reportChat(content, type, accountId, accountName, level, serverId, serverName);
    }

    /**
     * Uses the stored context; the two FromManifest variants below take an Activity, so they work
     * before init.
     */
    public static String getAndroidManifestMeta(String key) {
        return PoolUtils.getManifestMeta(context, key);
    }

    public static String getGameChannelIdFromManifest(Activity activity) {
        return PoolUtils.getManifestMeta(activity, "POOLSDK_CHANNEL_ID");
    }

    public static String getCustomValueFromManifest(Activity activity) {
        return PoolUtils.getManifestMeta(activity, "POOLSDK_CUSTOM_ID");
    }
}
