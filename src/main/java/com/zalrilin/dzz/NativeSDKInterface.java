/*
 * Forwards platform SDK events to the LayaPlatformCallback singleton, one static method per event.
 * Most methods pass their string payload unchanged to the matching callback and look up the
 * singleton on every call. sg_sdkInit instead wraps its value in a JSON object and sends it
 * through the generic message callback, the same channel sg_sendMessageToPlatform uses.
 * sg_enterShareAndFeed and sg_canSendToDesktop have empty bodies, so their input goes nowhere.
 */
package com.zalrilin.dzz;

import android.util.Log;

import com.google.gson.JsonObject;

import eldetia.game.PlatformInterface.LayaPlatformCallback;

public class NativeSDKInterface {

    /**
     * The integer status reaches the init callback unchanged.
     */
    public static void sg_initMarket(int i) { // 渠道初始化
    	LayaPlatformCallback.GetInstance().LP_InitCallback(i);
    }
    /**
     * Wraps the value as a one-field JSON object, so "ok" becomes {"init":"ok"}; Gson escapes
     * quotes or backslashes in the value.
     */
    public static void sg_sdkInit(String sdkInit) {	
    	JsonObject j = new JsonObject();
		j.addProperty("init", sdkInit);
		Log.d("NativeSDKInterface", "sg_sdkInit");
    	LayaPlatformCallback.GetInstance().LP_SendMessageToPlatformCallback(j.toString());
    }
    public static void sg_login(String sLogin) {	//登陆
    	LayaPlatformCallback.GetInstance().LP_LoginCallback(sLogin);
    }
    public static void sg_logout(String sLogout) {//登出
    	LayaPlatformCallback.GetInstance().LP_onLogoutCallback(sLogout);
    }
    public static void sg_switchUser(String sSwitchUser) {//切换账号
    	LayaPlatformCallback.GetInstance().LP_SwitchUserCallback(sSwitchUser);
    }
    public static void sg_enterPlatform(String sEnterPlatform) { //进入平台
    	LayaPlatformCallback.GetInstance().LP_EnterPlatformCallback(sEnterPlatform);
    }
    public static void sg_enterBBS(String sEnterBBS) {//进入bbs
    	LayaPlatformCallback.GetInstance().LP_EnterBBSCallback(sEnterBBS);
    }
    public static void sg_enterFeedback(String sEnterFeedback) {//进入游戏反馈界面
    	LayaPlatformCallback.GetInstance().LP_EnterFeedbackCallback(sEnterFeedback);
    }
    public static void sg_enterAccountMgr(String sEnterAccountMgr) { // 进入账号管理系统
    	LayaPlatformCallback.GetInstance().LP_EnterAccountMgrCallback(sEnterAccountMgr);
    }
    public static void sg_authorize(String sAuthorize) { //认证
    	LayaPlatformCallback.GetInstance().LP_onAuthorizeCallback(sAuthorize);
	}
    public static void sg_refreshToken(String sRefreshToken) {//刷新token
    	LayaPlatformCallback.GetInstance().LP_onRefreshTokenCallback(sRefreshToken);
	}
    public static void sg_cz(String sCharge) {//充值
    	LayaPlatformCallback.GetInstance().LP_onCZCallback(sCharge);
	}
    public static void sg_buyProps(String sBuyProps) {//购买道具	
    	LayaPlatformCallback.GetInstance().LP_BuyPropsCallback(sBuyProps);
	}
    public static void sg_setCZInfo(String sSetCZInfo) {//设置充值信息
    	LayaPlatformCallback.GetInstance().LP_SetCZInfoCallback(sSetCZInfo);
	}
    public static void sg_enterShareAndFeed(String sEnterShareAndFeed) {//分享，不做处理
	}
    public static void sg_enterInvite(String sEnterInvite) {//进入邀请
    	LayaPlatformCallback.GetInstance().LP_InviteCallback(sEnterInvite);
	}
    public static void sg_getGameFriends(String sGetGameFriends) {//获取游戏好友
    	LayaPlatformCallback.GetInstance().LP_onGetGameFriendsCallback(sGetGameFriends);
	}
    public static void sg_sendToDesktop(String sSendToDesktop) {//发送到桌面
    	LayaPlatformCallback.GetInstance().LP_onSendToDesktopCallback(sSendToDesktop);
    }
    /**
     * Passes the string through as is, so callers must supply whatever format the platform side
     * expects, such as the JSON that sg_sdkInit builds.
     */
    public static void sg_sendMessageToPlatform(String sSendMessageToPlatform) {//发送消息到平台
    	LayaPlatformCallback.GetInstance().LP_SendMessageToPlatformCallback(sSendMessageToPlatform);
    }
    public static void sg_canSendToDesktop(String sCanSendToDesktop) {//能否发送到桌面，不做处理
    }
    public static void sg_openTopicCircle(String sTopicCircle) {//打开话题圈
    	LayaPlatformCallback.GetInstance().LP_onTopicCircleCallback(sTopicCircle);
    }
}
