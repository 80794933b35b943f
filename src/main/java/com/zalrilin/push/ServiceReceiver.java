/*
 * Handles alarm broadcasts. An intent with action "push" carries the notification fields as
 * extras, and it is shown through SFNotification.doNotify unless its endTime, in seconds, has
 * passed. Any other action, such as the numeric codes AlarmHelper schedules, runs the saved server
 * notification check again on a worker thread.
 */
package com.zalrilin.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServiceReceiver extends BroadcastReceiver {
	
	/**
	 * Activity class that showNotice loads by name.
	 */
	private final String className = "org.cocos2dx.lua.AppActivity" ;

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("+++++++ 接收广播 +++++++");
		if(intent != null) {

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			Date date = new Date(System.currentTimeMillis());  
			System.out.println("+++++++ 广播类型 +++++++"+intent.getAction() + simpleDateFormat.format(date)+"+"+System.currentTimeMillis());

			if ("push".equals(intent.getAction())) {
				Bundle localBundle = intent.getExtras();  
				String packageName = localBundle.getString("packageName");
				String ticker = localBundle.getString("ticker");
				String title = localBundle.getString("title");
				String text = localBundle.getString("text");
				int id = localBundle.getInt("id");
				// An endTime of 0, which is also what a missing extra gives, means no expiry;
				// otherwise it is compared with the current time in seconds.
				int endTime = localBundle.getInt("endTime");
				int now = (int) (System.currentTimeMillis() / 1000);
				System.out.println("+++++++ 接收广播 +++++++"+endTime+"+"+now);
				if(endTime <= 0 || now <= endTime) {
					System.out.println("+++++++ 时间吻合 发送通知 +++++++"+endTime+"+"+now);
					SFNotification.doNotify(context,packageName,ticker,title,text,id);
				}
			}  else {
				try {
					// onReceive runs on the main thread, so the HTTP check runs on a separate
					// thread; goAsync keeps the broadcast alive until that check is done.
					final PendingResult pendingResult = goAsync();
					new Thread(new Runnable(){ 
						public void run(){				
							AlarmHelper.checkServerNotificationByService();
							pendingResult.finish();
						}  				
					}).start();
				} catch (Exception e) {
					
				}
			}

		} else {
			System.out.println("+++++++ 广播intent null +++++++");
		}

	}

	/**
	 * Uses notification id 1.
	 */
	public void showNotice(Context context, String title,String string) {
		showNotice(context, 1, title, string);
	}

	public void showNotice(Context context, int id, String title,String string) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName(className));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

}
