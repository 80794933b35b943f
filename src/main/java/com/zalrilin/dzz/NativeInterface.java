/*
 * Gives the script engine static native calls for device info, network and memory checks, APK
 * install, dialogs, exit and restart, background file deletion and the app label. Most methods use
 * the shared s_instance activity, so it must be set before they are called. The dialog methods
 * build their UI on the UI thread. They report the button pressed back to script through
 * ConchJNI.RunJS as 0 for confirm or 1 for cancel.
 */
package com.zalrilin.dzz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.pelmebex.sanguo.heiha.lib.R;
import com.org.base.MyApplication;

import demo.JSBridge;

import java.io.File;

import eldetia.game.browser.ConchJNI;

public class NativeInterface
{

	/**
	 * Shared activity used as context, UI-thread target and dialog owner; methods dereference it
	 * without a null check.
	 */
	public static Activity s_instance;
	/**
	 * Joins four fields with "|", for example "null|android_9|Pixel 3| null " when no device id or
	 * MAC is available.
	 */
	public static String getDeviceInfo() {
		return CommonUtiles.getImeiOnly(s_instance) + "|" +
				CommonUtiles.getSystemOnly() + "|" +
				CommonUtiles.getPhoneVersion() + "|" +
				CommonUtiles.getMacOnly(s_instance) ;
	}
	/**
	 * Produces model, SDK level, "ANDROID", release and upper-cased manufacturer, each followed by
	 * "#", e.g. "Pixel 3#28#ANDROID#9#GOOGLE#".
	 */
	public static String MBInfo(){
		return android.os.Build.MODEL+
				"#"+android.os.Build.VERSION.SDK_INT+"#"+
				"ANDROID#"+android.os.Build.VERSION.RELEASE+
				"#"+android.os.Build.MANUFACTURER.toUpperCase()+"#";
	}
	/**
	 * True only when the Wi-Fi network state is CONNECTED; a null ConnectivityManager gives false.
	 */
	public static boolean isLocalWiFiAvailable(){
		boolean isWiFiAvailable = false;
		ConnectivityManager mConnManager = (ConnectivityManager) s_instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnManager != null)
		{
			NetworkInfo.State mWifiState = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			if (NetworkInfo.State.CONNECTED == mWifiState)
			{
				isWiFiAvailable = true;
			}
		}
		return isWiFiAvailable;
	}
	/**
	 * The annotation silences lint's API-level check for totalMem. Bytes are divided by 1048576
	 * and truncated to whole megabytes, so 3221225472 bytes gives 3072.
	 */
	@SuppressLint("NewApi")
	public static int getTotalMemory() {
		android.app.ActivityManager manager = (android.app.ActivityManager) s_instance.getSystemService(Context.ACTIVITY_SERVICE);
		android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
		manager.getMemoryInfo(info);
		return (int)(info.totalMem/(1024*1024));
	}
	/**
	 * Returns silently if the file is missing. NEW_TASK is added because the installer is started
	 * from the base context rather than from the activity.
	 */
	public static void installApk(String apkurl){
		//安装APK
		System.out.println("apkurl:" +apkurl);
		File apkfile =new File(apkurl);
		if (!apkfile.exists()) {
			return; 
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		s_instance.getBaseContext().startActivity(intent);
	}
	/**
	 * Returns the external storage path only when its state is MEDIA_MOUNTED, otherwise "".
	 */
	public static String getSDCardPath() {
		String sdDir = "";  
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); //判断sd卡是否存在    
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		}   
		return sdDir;
	}
	/**
	 * Confirm reports 0 and cancel reports 1 to script. A null message is replaced by a default
	 * text. Touching outside does not close it, but setCancelable is not called, so the back key
	 * can still dismiss it without running either callback.
	 */
	public static void showTwoDialog(final String msg) {
		s_instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String s = msg;
				if (s == null) s = "提示";

				AlertDialog.Builder pBuilder = new AlertDialog.Builder(s_instance);
				pBuilder.setTitle(R.string.alert_dialog_title).setMessage(s);
				//确定按钮
				pBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.cancel();
						ConchJNI.RunJS("Mango.NativeCall.NativeDialogCallBack(0)");
						
					}
					
					
					
				});
				//取消按钮
				pBuilder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						ConchJNI.RunJS("Mango.NativeCall.NativeDialogCallBack(1)");
					}
				});
				
				AlertDialog alertdlg =pBuilder.create();
				alertdlg.setCanceledOnTouchOutside(false);
				alertdlg .show();
				
			}
		});
		
	}
	
	/**
	 * Single-button variant: setCancelable(false) means only confirm closes it, and it always
	 * reports 0.
	 */
	public static void showOneDialog(final String msg) {
		s_instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String s = msg;
				if (s == null) s = "提示";
				
				AlertDialog.Builder pBuilder = new AlertDialog.Builder(s_instance);
				pBuilder.setTitle(R.string.alert_dialog_title).setMessage(s).setCancelable(false);
				pBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.cancel();
						ConchJNI.RunJS("Mango.NativeCall.NativeDialogCallBack(0)");
						
					}
				});
				AlertDialog alertdlg =pBuilder.create();
				alertdlg.setCanceledOnTouchOutside(false);
				
				alertdlg .show();
				
			}
		});
		
	}
	
	/**
	 * No script callback here; confirming closes the dialog and finishes the activity.
	 */
	public static void netWorkErrorAndExit(final String msg) {
		
		s_instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String s = msg;
				if (s == null) s = "提示";
				
				AlertDialog.Builder pBuilder = new AlertDialog.Builder(s_instance);
				pBuilder.setTitle(R.string.alert_dialog_title).setMessage(s).setCancelable(false);
				pBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.cancel();
						// The click handler already runs on the UI thread, so runOnUiThread calls
						// finish at once.
						s_instance.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								s_instance.finish();
							}
						});
					}
				});
				AlertDialog alertdlg =pBuilder.create();
				alertdlg.setCanceledOnTouchOutside(false);
				alertdlg .show();
			}
		});
	}
	
	//重启APP
	public static void reStart() {
		// Starts the app's launch activity in a new task before killing the current process, so
		// the relaunch reaches the system before this process ends.
		Intent intent =MyApplication.getContext().getPackageManager().getLaunchIntentForPackage(MyApplication.getContext().getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		s_instance.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

    public static void reShowSplash(){
	 JSBridge.showSplash();
    }

	/**
	 * Deletes the contents of root depth-first but leaves root itself. Subdirectories are emptied
	 * before their own delete because File.delete fails on a non-empty directory. It reports a
	 * failure by returning false, and that result is ignored.
	 */
	public  static void delFiles(File root) {
		File files[] = root.listFiles();
		if (files != null) {
		    for (File f : files) {
		        if (f.isDirectory()) {
		        	delFiles(f);
					try{
						f.delete();
					}catch (Exception e){
					}
		            
		        } else {
		            if (f.exists()) {
		            	delFiles(f);
						try{
							f.delete();
						}catch (Exception e){
						}
		            }
		        }
		    }
		}
	}
	/**
	 * Short-circuit order matters: list() runs only after exists and isDirectory pass, since it
	 * returns null for a non-directory. Deletion runs on a new thread, so this returns before the
	 * files are gone.
	 */
	public static void clearDir(String path) {
		final  File file=new File(path);
		// 仅在目录存在且非空时清理
		boolean nothingToClear=!file.exists()||!file.isDirectory()||!(file.list().length>0);
		if(!nothingToClear){
			Thread thread = new Thread(new Runnable() {
				public void run() {
					NativeInterface.delFiles(file);
				}
			});
			thread.start();
		}
	}
	/**
	 * Deletes the path on a background thread when it exists; a non-empty directory stays, because
	 * delete does not recurse.
	 */
	public static void clearAPK(String path){
		android.util.Log.i("LayaBox", "clearAPK:"+path);
		final  File file=new File(path);
		if(file.exists()){
			android.util.Log.i("LayaBox", "clearAPK1:"+path);
			Thread thread = new Thread(new Runnable() {
				public void run() {
					try{
						file.delete();
					}catch (Exception e){
					}
				}
			});
			thread.start();
		}
	}
	/**
	 * Reads the label that PackageManager reports for this package.
	 */
	public static String getAppName(){
		String applicationName = null;
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try{
			packageManager = s_instance.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(s_instance.getPackageName(),0);
		}catch (PackageManager.NameNotFoundException e){
			applicationInfo = null;
		}
		applicationName =(String)packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}
}
