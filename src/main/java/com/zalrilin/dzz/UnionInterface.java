/*
 * Lists every call a market adapter must answer: lifecycle hooks that take a Context, sign-in,
 * logout and token refresh, and platform features such as desktop shortcuts, friends, feedback and
 * forums. Most calls carry their arguments as a single JSON or market-name string.
 */
package com.zalrilin.dzz;

import android.content.Context;
import android.content.Intent;

/**
 * What a market adapter answers to the script engine: sign-in, pay and the platform calls.
 */
public interface UnionInterface {
	void LP_Init(Context context);
	void LP_onCreate(Context context);
	void LP_onStop(Context context);
	void onNewIntent(Intent intent);
	void LP_onRestart(Context context);
	void LP_sendToDesktop(String jsonString);
	int LP_canSendToDesktop(String jsonString);
	void LP_setMarketValue(String marketName, String marketKey);
	String LP_getMarketValue(String marketName);
	void LP_onResume(Context context);
	void LP_onPause(String marketName);
	/**
	 * Returns a boxed Boolean, so an adapter may return null, and a caller that unboxes the result
	 * would then throw.
	 */
	Boolean LP_onExit(String marketName);
	void LP_Login(String loginParams);
	void LP_Logout(String jsonString);
	void LP_OnDestroy();
	void LP_SwitchUser(String marketName);
	void LP_RefreshToken(String marketName);
	void LP_CZ(String params);
	void LP_enterAccountMgr(String jsonString);
	void LP_getUserInfo(String jsonString);
	void LP_getAvailableLoginType(String jsonString);
	void LP_onGameEvent(String jsonString);
	void LP_getGameFriends(String jsonString);
	void LP_authorize(String jsonString);
	void LP_enterFeedback(String jsonString);
	void LP_buyProps(String jsonString);
	void LP_openTopicCircle(String jsonString);
	void LP_setCZInfo(String jsonString);
	void LP_sendMessageToPlatform(String jsonString);
	void LP_enterShareAndFeed(String jsonString);
	void LP_enterInvite(String jsonString);
	void LP_enterBBS(String jsonString);
	void LP_EnterPlatform(String jsonString);
	void LP_LeavePlatform(String jsonString);
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
