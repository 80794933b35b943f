/*
 * Bridges the game's native layer (NativeSDKInterface) to the PoolSdkHelper channel SDK for login,
 * logout, account switching, payment, role reporting and the channel's community pages. Results go
 * back to native code as JSON strings whose "result" is 0 on success or -1 on failure, through
 * sg_login, sg_cz and sg_logout. Most SDK calls are posted to the UI thread of the shared static
 * _mainActivity, so that field must be set before they run. Logout results reach native code only
 * after LP_SdkInit has registered the logout callback, which happens when LP_sendMessageToPlatform
 * receives the "init" key.
 */
package eldetia.game.Market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.garrorix.haibao.sdk.framework.PoolLoginInfo;
import com.garrorix.haibao.sdk.framework.PoolLoginListener;
import com.garrorix.haibao.sdk.framework.PoolLogoutListener;
import com.garrorix.haibao.sdk.framework.PoolPayInfo;
import com.garrorix.haibao.sdk.framework.PoolPayListener;
import com.garrorix.haibao.sdk.framework.PoolRoleInfo;
import com.garrorix.haibao.sdk.framework.PoolRoleListener;
import com.garrorix.haibao.sdk.framework.PoolSdkHelper;
import com.zalrilin.dzz.NativeSDKInterface;
import com.zalrilin.dzz.UnionInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKInterface implements UnionInterface {

	public SDKInterface(){
		
	}
	
	/**
	 * Nothing in this class assigns this field, yet LP_Login, LP_Logout, LP_SwitchUser,
	 * LP_enterBBS, LP_EnterPlatform and LP_SdkInit all dereference it, so each of them throws
	 * NullPointerException while it is still null.
	 */
	public static Activity _mainActivity=null;
	private JSONObject _initADParams = null;
	private JSONObject _ADParams = null;
	private boolean mHasShowDownloadActive = false;
	
	@Override
	public void LP_Init(Context context) {
		// Only tells the native side that the market layer is initialised. No PoolSdkHelper setup
		// happens here; the SDK's logout callback is registered later, by LP_SdkInit.
		NativeSDKInterface.sg_initMarket(0);
	}
	
	@Override
	public void LP_onCreate(Context context) {

	}

	@Override
	public void LP_onStop(Context context) {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}
	
	@Override
	public void LP_onRestart(Context context) {

	}
	
	@Override
	public void LP_sendToDesktop(String jsonString) {

	}

	@Override
	public int LP_canSendToDesktop(String jsonString) {
		return 0;
	}

	@Override
	public void LP_setMarketValue(String marketName, String marketKey) {

	}

	@Override
	public String LP_getMarketValue(String marketName) {
		return null;
	}

	@Override
	public void LP_onResume(Context context) {

	}

	@Override
	public void LP_onPause(String marketName) {

	}

	@Override
	public Boolean LP_onExit(String marketName) {
		return null;
	}

	@Override
	public void LP_Login(final String loginParams) {
		
		System.out.println("=============LP_Login"+loginParams);
		// The login call is posted to the UI thread, and the listener's callbacks report to native
		// code asynchronously. The parameter is final so the Runnable can capture it.
		_mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				PoolSdkHelper.login(loginParams, new PoolLoginListener()
				{
					@Override
					public void onLoginSuccess(PoolLoginInfo loginInfo)
					{
						String userType=loginInfo.getUserType();
						String timestamp=loginInfo.getTimestamp();
						String serverSign=loginInfo.getServerSign();
						String openId=loginInfo.getOpenID();
						
						// A successful login sends, for example,
						// {"result":0,"userType":...,"timestamp":...,"key":<server
						// sign>,"openid":...,"userCenter":true}. Here userCenter mirrors
						// hasChannelCenter, so native code can decide whether to offer the
						// "userCenter" message.
						JsonObject j = new JsonObject();
						j.addProperty("result", 0);
						j.addProperty("userType", userType);
						j.addProperty("timestamp", timestamp);
						j.addProperty("key", serverSign);
						j.addProperty("openid", openId);
						j.addProperty("userCenter",PoolSdkHelper.hasChannelCenter());
						System.out.println("登录成功  = " + openId);
						NativeSDKInterface.sg_login(j.toString());
					}
					@Override
					public void onLoginFailed(String errorMsg)
					{
						System.out.println("登录失败  = " + errorMsg);
						// The failure payload carries only result -1, and errorMsg is printed but
						// never forwarded, so native code cannot tell why login failed.
						JsonObject j = new JsonObject();
						j.addProperty("result", -1);
						NativeSDKInterface.sg_login(j.toString());
					}
				});
			}
		});
	}

	@Override
	public void LP_Logout(String jsonString) {
		_mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// When the channel reports no logout support, nothing happens and native code
				// receives no reply. A successful logout is reported only through the callback
				// that LP_SdkInit registered.
				if(PoolSdkHelper.hasLogout())
					PoolSdkHelper.logout(_mainActivity);
			}
		});
	}

	@Override
	public void LP_OnDestroy() {

	}

	@Override
	public void LP_SwitchUser(String marketName) {
		_mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// As with logout, a channel without account switching leaves this call as a silent
				// no-op.
				if(PoolSdkHelper.hasSwitchAccount())
					PoolSdkHelper.switchAccount(_mainActivity);
			}
		});
	}

	@Override
	public void LP_RefreshToken(String marketName) {

	}

	@Override
	public void LP_CZ(final String params) {
		
		System.out.println("=============LP_CZ："+params);
		// Unlike login, payment runs on the caller's thread rather than being posted to
		// _mainActivity's UI thread.
		try{
			// Every field below is required. Malformed JSON or a missing key throws before pay is
			// called, and sg_cz then gets the failure result.
			JSONObject jsonObj = new JSONObject(params);
			PoolPayInfo payInfo=new PoolPayInfo();
			// The key is spelled "amout", and the sending side must use that same spelling or
			// parsing throws.
			System.out.println("===============recharge amout："+jsonObj.getString("amout"));
			payInfo.setAmount(jsonObj.getString("amout")); //支付金额
			payInfo.setServerID(jsonObj.getString("sid")); //服务器ID
			payInfo.setServerName(jsonObj.getString("sname")); //服务器名称
			payInfo.setRoleID(jsonObj.getString("pid")); //角色ID
			payInfo.setRoleName(jsonObj.getString("pname")); //角色名称
			payInfo.setRoleLevel(jsonObj.getString("lv")); //角色等级
			payInfo.setProductID(jsonObj.getString("id")); //商品ID
			payInfo.setProductName(jsonObj.getString("name")); //商品名称
			payInfo.setProductDesc(jsonObj.getString("dec")); //商品描述
			payInfo.setExchange(jsonObj.getString("exchange")); //兑换比例
			payInfo.setCustom(jsonObj.getString("arg"));
			PoolSdkHelper.pay(payInfo,new PoolPayListener()
			{
				@Override
				public void onPaySuccess(String paramCustom)
				{
					System.out.println("支付成功  = " + paramCustom);
					JsonObject j = new JsonObject();
					j.addProperty("result", 0);
					// Native code receives only the result code. The paramCustom value, which may
					// carry back the "arg" passed in, is only logged.
					NativeSDKInterface.sg_cz(j.toString());
				}
				@Override
				public void onPayFailed(String paramCustom,String errorMsg)
				{
					System.out.println("支付失败  = " + paramCustom+"; errorMsg = "+errorMsg);
					JsonObject j = new JsonObject();
					j.addProperty("result", -1);
					NativeSDKInterface.sg_cz(j.toString());
				}
			});
		}catch (JSONException e) {
			e.printStackTrace();
			// A parse error produces the same -1 payload as a failed payment, so native code sees
			// the two cases as one.
			JsonObject j = new JsonObject();
			j.addProperty("result", -1);
			NativeSDKInterface.sg_cz(j.toString());
		}
	}

	@Override
	public void LP_enterAccountMgr(String jsonString) {

	}

	@Override
	public void LP_getUserInfo(String jsonString) {

	}

	@Override
	public void LP_getAvailableLoginType(String jsonString) {

	}

	@Override
	public void LP_onGameEvent(String jsonString) {

	}

	@Override
	public void LP_getGameFriends(String jsonString) {

	}

	@Override
	public void LP_authorize(String jsonString) {

	}

	@Override
	public void LP_enterFeedback(String jsonString) {
		
	}

	@Override
	public void LP_buyProps(String jsonString) {
		
	}

	@Override
	public void LP_openTopicCircle(String jsonString) {
		
	}

	@Override
	public void LP_setCZInfo(String jsonString) {
		
	}

	@Override
	public void LP_sendMessageToPlatform(String jsonString) {
		Log.d("sdkInterface", "LP_sendMessageToPlatform"+jsonString);
		// Every message needs both a "key" string and a "data" object. If "data" is missing,
		// getJSONObject throws before dispatch, so even "init" is dropped. Unknown keys fall
		// through silently, and parse errors are only printed.
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			String msgKey = jsonObj.getString("key");
			JSONObject msgObj = jsonObj.getJSONObject("data");
			System.out.println("msgKey:"+msgKey);
			if(msgKey.equals("init")){
				LP_SdkInit();
			}else if(msgKey.equals("subRole")){
				onSubmitRole(msgObj);
			}else if(msgKey.equals("userCenter")){
				// The data is stringified for LP_enterBBS, but that method ignores its argument
				// and only opens the channel center.
				LP_enterBBS(msgObj.toString());
			}else if(msgKey.equals("openForum")){
				LP_EnterPlatform(msgObj.toString());
			}else if(msgKey.equals("initAd")){
				initAd(msgObj);
			}else if(msgKey.equals("onOpenAd")){
				onOpenAD(msgObj);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void LP_enterShareAndFeed(String jsonString) {
		
	}

	@Override
	public void LP_enterInvite(String jsonString) {
		
	}

	@Override
	public void LP_enterBBS(final String jsonString) {
		_mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				PoolSdkHelper.openChannelCenter();
			}
		});
	}

	@Override
	public void LP_EnterPlatform(String jsonString) {
		_mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				PoolSdkHelper.openForum();
			}
		});
	}

	@Override
	public void LP_LeavePlatform(String jsonString) {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	 /**
	 * 返回SDK渠道配置信息，格式为 渠道ID|参数1|参数2
	 * 
	 * @return SDK配置信息
	 */
	public static String getSDKParam()
	{
		// Each part is passed through String.valueOf, so a null part appears literally. For
		// example, a channel id "101" with both parameters null gives "101|null|null".
		String _partnerName = PoolSdkHelper.getGameChannelId();
	    
	    String _parameter1 = PoolSdkHelper.getChannelParameter1();
	    
	    String _parameter2 = PoolSdkHelper.getChannelParameter2();
	    
	    return String.valueOf(_partnerName) + "|" + String.valueOf(_parameter1) + "|" + String.valueOf(_parameter2);
	}
	
	public void LP_SdkInit(){
		System.out.println("=============LP_SdkInit");
		System.out.println(_mainActivity);
		// This must run before any logout is expected. Until the callback exists, logouts from
		// LP_Logout or from the SDK itself never reach sg_logout.
		_mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				PoolSdkHelper.setLogoutCallback(new PoolLogoutListener()
				{
					@Override
					public void onLogoutSuccess()
					{
						JsonObject j = new JsonObject();
						j.addProperty("result", 0);
						NativeSDKInterface.sg_logout(j.toString());
					}
				});
			}
		});
	}
	
	public void onSubmitRole(JSONObject jsonObj){
		// All fourteen keys are required, and a single missing key aborts the whole submission.
		// The exception is only printed, and no result goes back to native code either way.
		try {
			String roleId            = jsonObj.getString("pid");           //玩家角色唯一id
			String roleLevel         = jsonObj.getString("lv");            //玩家角色等级
			String roleSex           = jsonObj.getString("sex");           //玩家角色性别
			String roleName          = jsonObj.getString("name");          //玩家角色名
			String serverId          = jsonObj.getString("sid");           //服务器id
			String serverName        = jsonObj.getString("sname");         //服务器名称
			// Both "stime" and "ctime" are read with getInt, so they must be values org.json can
			// read as an int.
			int roleCTime            = jsonObj.getInt("stime");            //玩家角色创建时间
			String partyName         = jsonObj.getString("pname");         //公会名称
			String vipLevel          = jsonObj.getString("vip");           //vip等级
			String moneyType         = jsonObj.getString("mType");
			String callType          = jsonObj.getString("callType");
			String roleType          = jsonObj.getString("rType");         //角色类型
			String diamond           = jsonObj.getString("diamond");
			int roleChangeTime       = jsonObj.getInt("ctime");	         //角色变更时间
			
			PoolRoleInfo roleInfo=new PoolRoleInfo();
			roleInfo.setRoleID(roleId);
			roleInfo.setRoleLevel(roleLevel);
			roleInfo.setRoleSex(roleSex);
			roleInfo.setRoleName(roleName);
			roleInfo.setServerID(serverId);
			roleInfo.setServerName(serverName);
			roleInfo.setRoleCTime(roleCTime);
			roleInfo.setPartyName(partyName);
			roleInfo.setRoleType(roleType);
			roleInfo.setRoleChangeTime(roleChangeTime);
			roleInfo.setVipLevel(vipLevel);
			roleInfo.setDiamond(diamond);
			roleInfo.setMoneyType(moneyType);
			roleInfo.setCallType(callType);
			
			// The listener handles only success, which is logged; this method reports nothing back
			// to native code.
			PoolSdkHelper.submitRoleData(roleInfo, new PoolRoleListener()
			{
				@Override
				public void onRoleDataSuccess(String paramCustom)
				{
					System.out.println("提交角色数据成功  = " + paramCustom);
				}
			});
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void onOpenAD(JSONObject jsonObj){
		
	}
	
	public void initAd(JSONObject jsonObj){
		
	}
}
