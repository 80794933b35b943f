/*
 * Sets up the game's main activity. It registers itself in the static handles of the native,
 * market and script bridges and loads the bundled config.txt into CommonData. It then starts the
 * channel SDK, the market adapter, the splash and the reminder alarms. After that it forwards each
 * lifecycle and window event to PoolSdkHelper.
 */
package com.org.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.garrorix.haibao.sdk.framework.PoolSDKCallBackListener;
import com.garrorix.haibao.sdk.framework.PoolSdkHelper;
import com.org.base.CommonData;
import com.zalrilin.dzz.NativeInterface;
import com.zalrilin.dzz.NativeSDKInterface;
import com.zalrilin.push.AlarmHelper;

import demo.JSBridge;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import eldetia.game.Market.SDKInterface;

/**
 * The main activity: joins the native side, the channel SDK and the reminders, and forwards its
 * events to the SDK.
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static handles are set first, because the init calls below and later bridge calls
		// reach the activity through them.
		NativeInterface.s_instance = this;
		SDKInterface._mainActivity = this;
		JSBridge.mMainActivity = this;
		try (InputStream in = getAssets().open("config.txt")) {
			// The \A delimiter makes the Scanner return the whole file as one token, so CommonData
			// gets the full text. A missing asset is only logged.
			CommonData.setConfigData(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} catch (IOException e) {
			Log.e("AppActivity", "config.txt: " + e);
		}
		PoolSdkHelper.init(this, new PoolSDKCallBackListener() {
			@Override
			public void poolSdkCallBack(int code, String msg) {
				// The init result code reaches the native side as text, so 0 arrives as "0".
				NativeSDKInterface.sg_sdkInit(String.valueOf(code));
			}
		});
		new SDKInterface().LP_Init(this);
		JSBridge.showSplash();
		AlarmHelper.startAllAlarms();
	}

	@Override
	protected void onStart() {
		// Every forwarded hook calls super first and then PoolSdkHelper, so the SDK sees each
		// event after the framework has handled it.
		super.onStart();
		PoolSdkHelper.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PoolSdkHelper.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PoolSdkHelper.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PoolSdkHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PoolSdkHelper.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PoolSdkHelper.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PoolSdkHelper.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every result on unfiltered, whatever requestCode it carries.
		PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PoolSdkHelper.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		PoolSdkHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		PoolSdkHelper.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		PoolSdkHelper.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		super.onWindowAttributesChanged(params);
		PoolSdkHelper.onWindowAttributesChanged(params);
	}
}
