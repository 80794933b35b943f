/*
 * Reads device identifiers and display metrics, and turns strings or byte arrays into lowercase
 * hex digests. The digest path runs from getMD5, getSHA1 or getSHA256, which encode the string to
 * bytes, through the matching getBuff helper and getMessageDigest to bytes2Hex. Identifier readers
 * replace a null value with a fixed text rather than return null. asyncCompare uses the same MD5
 * path on a background thread and signals the script engine through ConchJNI.RunJS when the hash
 * it was given does not match.
 */
package com.zalrilin.dzz;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.org.base.MyApplication;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import eldetia.game.browser.ConchJNI;

public class CommonUtiles {
	/**
	 * The context must be an Activity or the cast throws ClassCastException. The result holds five
	 * values: width, height, densityDpi, then width and height again, so a 1080x1920 screen at 480
	 * dpi gives {1080, 1920, 480, 1080, 1920}.
	 */
	public static int[] getPixels(Context context) {
		Activity activity = (Activity) context;

		DisplayMetrics dm = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int[] res = {
			dm.widthPixels,
			dm.heightPixels,
			dm.densityDpi,
			dm.widthPixels,
			dm.heightPixels
		};

		Log.i("TIGER", "PixelsWidth=" + dm.widthPixels + "/Height=" + dm.heightPixels + "/density=" + dm.density + "/densityDpi=" + dm.densityDpi);

		return res;
	}

	/**
	 * Falls back to "0" when the subscriber id is null, and calls getSubscriberId a second time to
	 * fetch the value it returns.
	 */
	public static String getImsi(Context context) {
		String Imsi = "0";
		TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telMgr.getSubscriberId() != null) {
			Imsi = telMgr.getSubscriberId();
		}
		return Imsi;
	}

	/**
	 * 
	 *
	 * @param context
	 * @return String Imei\Macaddress仅一次读取
	 */
	public static String getImeiAndMac(Context context) {
		// Joins the device id and the MAC with "|", replacing either null with "null", so a null
		// id and MAC "aa:bb:cc:dd:ee:ff" give "null|aabbccddeeff".
		String Imei = null;
		TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		Imei = telMgr.getDeviceId(); //读取一次
		if (Imei == null) Imei = "null";

		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		String mac = wifi.getConnectionInfo().getMacAddress(); //读取一次
		if (mac == null) mac = "null";
		mac = mac.replace(":", "");

		String info = Imei + "|" + mac;
		android.util.Log.e("getImeiAndMac", " Imei + mac : " + info);
		return info;
	}

	/**
	 * Hashes "<device id> <MAC>" with MD5 and returns 32 hex characters; unlike getImeiAndMac, the
	 * colons stay in the MAC and a null MAC becomes " null " with spaces.
	 */
	public static String getImei(Context context) {
		String Imei = null;
		TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		Imei = telMgr.getDeviceId();
		if (Imei == null) Imei = "null";

		WifiManager wifi = (WifiManager) MyApplication.getContext().getSystemService(Context.WIFI_SERVICE);
		String mac = wifi.getConnectionInfo().getMacAddress();
		if (mac == null) mac = " null ";

		String info = Imei + " " + mac;
		String md5 = getMD5(info);
		Log.e("getImei", "md5 : " + md5);
		return md5;
	}

	public static String getImeiOnly(Context context) {
		String Imei = null;
		TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		Imei = telMgr.getDeviceId();
		if (Imei == null) Imei = "null";
		return Imei;
	}

	/**
	 * Prefixes the release string, so release "9" gives "android_9"; a null release yields "null".
	 */
	public static String getSystemOnly() {
		String sysVersion = android.os.Build.VERSION.RELEASE;
		String result = "android_" + android.os.Build.VERSION.RELEASE;
		if (sysVersion == null) result = "null";
		return result;
	}

	public static String getPhoneVersion() {
		String phoneVersion = android.os.Build.MODEL;

		if (phoneVersion == null) phoneVersion = "null";
		return phoneVersion;
	}

	/**
	 * Reads the MAC through MyApplication's context and keeps the colons; a null MAC becomes "
	 * null " with surrounding spaces.
	 */
	public static String getMacOnly(Context context) {
		WifiManager wifi = (WifiManager) MyApplication.getContext().getSystemService(Context.WIFI_SERVICE);
		String mac = wifi.getConnectionInfo().getMacAddress();
		if (mac == null) mac = " null ";
		return mac;
	}

	/**
	 * 获得文件的摘要信息
	 * @param buffer 文件的二进制数据
	 * @param algorithm 散列函数名字
	 * @return
	 */
	public static String getMessageDigest(byte[] buffer, String algorithm) {
		// Returns null when the algorithm name is unknown, since the exception is only printed.
		String s = null;
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance(algorithm);
			digest.reset();
			digest.update(buffer);

			//将二进制数据转换为16进制字符串
			s = bytes2Hex(digest.digest());

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return s;
	}
	/**
	 * Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than "ffffffff", and
	 * one-digit values get a leading zero, so byte 10 gives "0a". An empty array gives "".
	 */
	public static String bytes2Hex(byte[] bts) {
		String des = "";
		String tmp = null;
		for (int i=0; i<bts.length; i++) {
			tmp = (Integer.toHexString(bts[i] & 0xFF));
			if (tmp.length() == 1) {
				des += "0";
			}
			des += tmp;
		}
		return des;
	}
    /**
     * Expects "hash|text"; the pipe is escaped because split takes a regex. With fewer than two
     * parts nothing happens, and parts after the second are ignored. The text is hashed on a new
     * thread, and the case-sensitive comparison runs the script only on mismatch, so "abc|hello"
     * triggers it.
     */
    public static void asyncCompare(String js){
		String[] strs=js.split("\\|");
		if(strs.length>1){
			final String oMD5=strs[0];
			final String oStr=strs[1];
			Thread thread = new Thread(new Runnable()
			{
				public void run()
				{
					String md5=getMD5(oStr);
					Log.i("LayaBox", "asyncCompare:"+md5+"|"+oMD5);
					if(!md5.equals(oMD5)){
						ConchJNI.RunJS("Mango.NativeCall.callH5Js(\"asyncCompare|1\")");
					}
				}
			});
			thread.start();
		}
    }
	public static String getBuffMD5(byte[] buffer) {
		return getMessageDigest(buffer, "MD5");
	}
	/**
	 * Encodes as UTF-8, while getSHA1 and getSHA256 use ISO-8859-1, so non-Latin text is hashed
	 * from different bytes depending on the helper.
	 */
	public static String getMD5(String str) {
		String buffMD5;
		try {
			buffMD5 = getBuffMD5(str.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			buffMD5 = null;
		}
		return buffMD5;
	}
	public static String getBuffSHA1(byte[] buffer) {
		return getMessageDigest(buffer, "SHA-1");
	}
	public static String getSHA1(String str) {
		String buffSHA1;
		try {
			buffSHA1 = getBuffSHA1(str.getBytes("ISO-8859-1"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			buffSHA1 = null;
		}
		return buffSHA1;
	}
	public static String getBuffSHA256(byte[] buffer) {
		return getMessageDigest(buffer, "SHA-256");
	}
	public static String getSHA256(String str) {
		String buffSHA256;
		try {
			buffSHA256 = getBuffSHA256(str.getBytes("ISO-8859-1"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			buffSHA256 = null;
		}
		return buffSHA256;
	}	
}
