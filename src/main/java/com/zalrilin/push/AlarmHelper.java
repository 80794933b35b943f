/*
 * Schedules the app's local notification alarms and fetches server-defined push entries. The fixed
 * daily alarms are repeating RTC_WAKEUP broadcasts to ServiceReceiver, and getTimeByAction maps
 * each action code to an hour and minute. checkServerNotification saves its URL, server id and
 * platform type in shared preferences, downloads a JSON push_list, and passes each entry that
 * matches both ids to startServerAlarm. startServerAlarm turns the entry into a notification
 * description for SFAlarmManager. checkServerNotificationByService repeats that check from the
 * saved values, and getPushInfoById looks up Gson-stored entries in a separate preferences file.
 */
package com.zalrilin.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.org.base.MyApplication;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmHelper {
	
	/**
	 * Action codes for the daily alarms; each is sent as the broadcast action string and needs a
	 * case in getTimeByAction, otherwise its alarm fires at 00:00.
	 */
	public static final int DAY_OF_TWELVE_PUSH = 12;
	public static final int DAY_OF_EIGHTEEN_PUSH = 18;
	public static final int DAY_OF_NINETEEN_PUSH = 19;
	public static final int DAY_OF_TWENTY_PUSH = 20;
	public static final int DAY_OF_TWENTY_THIRTY_PUSH = -17;
	public static final int DAY_OF_TWENTY_FIFTY_PUSH = -18;
	public static final int DAY_OF_TWENTY_ONE_PUSH = 21;
	public static final int DAY_OF_TWENTY_TWO_PUSH = 22;
	/**
	 * startAllAlarms schedules every code in this array.
	 */
	public static final int[] allAlarms = {DAY_OF_TWELVE_PUSH,DAY_OF_EIGHTEEN_PUSH,DAY_OF_NINETEEN_PUSH,DAY_OF_TWENTY_PUSH,
		DAY_OF_TWENTY_THIRTY_PUSH,DAY_OF_TWENTY_FIFTY_PUSH,DAY_OF_TWENTY_ONE_PUSH,DAY_OF_TWENTY_TWO_PUSH};
	
	public static final long ONE_DAY_MILLSECOND = AlarmManager.INTERVAL_DAY;

	/**
	 * Added to a PushInfo id to form its action code, which keeps server alarms apart from the
	 * daily codes for non-negative ids.
	 */
	public static final int SERVER_PUSH = 100;

	public static void startAllAlarms()
	{
		for(int i=0;i<allAlarms.length;++i)
			startAlarm(allAlarms[i]);
	}

	public static void startAlarm(int action)
	{
		// Uses the application context, so callers without a Context can schedule alarms.
		startAlarm(MyApplication.getContext(),action);
	}

	public static void startAlarm(Context ctx,int action)
	{ 
		long systemTime = System.currentTimeMillis();
		// Calendar.getInstance uses the default time zone, so the slot is local wall-clock time.
		Calendar mCalendar = Calendar.getInstance(); 
		mCalendar.setTimeInMillis(systemTime);

		int time[] = getTimeByAction(action);
		mCalendar.set(Calendar.HOUR_OF_DAY, time[0]);  
		mCalendar.set(Calendar.MINUTE, time[1]);  
		mCalendar.set(Calendar.SECOND, 0);  
		mCalendar.set(Calendar.MILLISECOND, 0); 
		long selectTime = mCalendar.getTimeInMillis();  

		// already past today's slot: schedule for tomorrow
		if(systemTime > selectTime) { 
			// Example: at 13:00 the slot for code 12 (11:58) has passed, so the first trigger
			// moves to 11:58 tomorrow and then repeats every day.
			mCalendar.add(Calendar.DAY_OF_MONTH, 1);  
			selectTime = mCalendar.getTimeInMillis(); 
		}
		Log.i("dzz", "selectTime:" + selectTime);

		Intent intent = new Intent(ctx,ServiceReceiver.class);   
		// Intents that differ only in extras share one PendingIntent, but a different action gives
		// a separate one, so each code keeps its own alarm and scheduling the same code again
		// replaces its earlier alarm.
		intent.setAction(action+"");

		PendingIntent sender = PendingIntent.getBroadcast(ctx,0, intent, 0);  
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);  
		am.setRepeating(AlarmManager.RTC_WAKEUP, selectTime, ONE_DAY_MILLSECOND, sender);  

	}

	public static void startServerAlarm(Context ctx, PushInfo info)
	{
		long systemTime = System.currentTimeMillis();
		// Milliseconds since the epoch; a time already past is dropped, not moved forward.
		long selectTime = info.getTime();  

		if(systemTime > selectTime) { 	  
			return;
		}
		Log.i("dzz", "selectTime:" + selectTime);

		Intent intent = new Intent(ctx,ServiceReceiver.class); 
		intent.setAction((info.getId()+SERVER_PUSH)+"");

		PendingIntent sender = PendingIntent.getBroadcast(ctx,0, intent, 0);  
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);  
		// One-shot alarm, unlike the repeating daily ones.
		am.set(AlarmManager.RTC_WAKEUP, selectTime,sender);  
	}
	
	/**
	 * The times in this JSON are in seconds, not milliseconds.
	 */
	public static void startServerAlarm(Context ctx, JSONObject info)
	{
		JSONObject pushInfo = new JSONObject();
		
		// Set to false when the entry has expired, or when it is a one-off whose start time has
		// passed.
		Boolean startPush = true;
		

		try {
			int now = (int) (System.currentTimeMillis() / 1000);
			int startTime = info.getInt("sta");
			int end = info.getInt("end");
			// seconds until the first trigger
			int pushTime = startTime - now;

			pushInfo.put("ticker", info.getString("content"));
			pushInfo.put("title", info.getString("title"));
			pushInfo.put("text", info.getString("content"));
			pushInfo.put("endTime", end);

			int interTime = 0;
			// isNull is true both for a missing key and for a JSON null, so either case leaves
			// interTime at 0 and the entry is treated as a one-off.
			if(!info.isNull("interTime"))
				interTime = info.getInt("interTime");

			if(now > end)
				startPush = false;
			
			if(interTime > 0) {
				pushInfo.put("intervalAtMillis", interTime);
				if(pushTime <= 0) {
					// seconds since the last repetition, then the seconds left until the next one
					int num = -pushTime % interTime;
					// Example: with interTime 3600 and a start 5000 s ago, num = 1400 and the next
					// trigger comes in 2200 s; a start an exact multiple of the interval ago gives
					// 0, so it fires at once.
					pushTime = (interTime - num) % interTime;
				}
			} else {
				pushInfo.put("tag", "once");
				if(pushTime <= 0)
					startPush = false;
			}

			// Offset in seconds from now; it is never negative for an entry that gets scheduled.
			pushInfo.put("triggerOffset", pushTime);
			pushInfo.put("id", info.getInt("puid"));
			pushInfo.put("packageName", "com.org.sdk.AppActivity");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		System.out.println("+++++++ checkServerNotification +++++++"+ pushInfo.toString());
		if(startPush) {
			System.out.println("+++++++ checkServerNotification add +++++++"+ pushInfo.toString());
			SFAlarmManager.alarmNotify(MyApplication.getContext(),pushInfo.toString());
		}

	}

	/**
	 * A null or empty path does nothing at all, not even saving the arguments.
	 */
	public static void checkServerNotification(String path, int sid, int type)
	{
		System.out.println("+++++++ checkServerNotification +++++++");
		if(path != null && !path.isEmpty())
		{
			Context c = MyApplication.getContext();
			// Saved before the request so checkServerNotificationByService can later repeat this
			// check with the same arguments.
			SharedPreferences sharedPreferences = c.getSharedPreferences("sanguo_PushPath", Context.MODE_PRIVATE); 
			SharedPreferences.Editor editor = sharedPreferences.edit();
			
			editor.putString("PushPath", path);
			editor.putInt("ServerId", sid);
			editor.putInt("PlatFormType", type);
			editor.commit();
			
			// The status comes from HttpUtil.doGet and the body from HttpUtil.getResult
			// afterwards; ServiceReceiver calls this path from a worker thread.
			int state = HttpUtil.doGet(path);
			String result =	HttpUtil.getResult();
			System.out.println("+++++++ checkServerNotification123 +++++++"+state+result);
			if(state == 200)
			{
				try {
					JSONObject json = new JSONObject(result);
					JSONArray array = json.getJSONArray("push_list");
					// An entry is scheduled only when its server_ids contain sid and its
					// platform_ids contain type; an exception on any entry ends the loop, and
					// entries already handled stay scheduled.
					for(int i=0 ; i<array.length() ; i++){
						JSONObject jsonObj = array.getJSONObject(i);
						
						Boolean start = false;
						JSONArray server = jsonObj.getJSONArray("server_ids");
						for(int j=0 ; j<server.length() ; j++ )
						{		
							int id = server.getInt(j);
							if(sid == id)
							{
								start = true;
								break;
							}							
						}
						
						Boolean platform = false;
						JSONArray platform_ids = jsonObj.getJSONArray("platform_ids");
						for(int j=0 ; j<platform_ids.length() ; j++ )
						{		
							int id = platform_ids.getInt(j);
							if(type == id)
							{
								platform = true;
								break;
							}							
						}
						if(start && platform)
						{
							System.out.println("+++++++ add startServerAlarm +++++++");
							startServerAlarm(MyApplication.getContext(),jsonObj);
						}

					}
				} catch (Exception  e) {
					try {
						e.printStackTrace();
					} catch (Exception e2) {
						Log.i("dzz","json format error");
					}
				} 

			}
			Log.i("dzz","result:" + result);
		}				

	}
	
	public static void checkServerNotificationByService()
	{
		Context c = MyApplication.getContext();
		SharedPreferences sharedPreferences = c.getSharedPreferences("sanguo_PushPath", Context.MODE_PRIVATE); 
		// With nothing stored the path is empty, so checkServerNotification returns without making
		// a request.
		String path = sharedPreferences.getString("PushPath", "");
		int sid = sharedPreferences.getInt("ServerId", -1);
		int type = sharedPreferences.getInt("PlatFormType",-1);
		
		checkServerNotification(path, sid, type);


	}	

	/**
	 * Holds the array from the most recent parse in getPushInfoById.
	 */
	private static PushInfo[] pushInfos = null; 
	/**
	 * Parses the whole stored array on each call and returns the first entry with the given id, or
	 * null when nothing is stored, nothing matches or parsing throws.
	 */
	public static PushInfo getPushInfoById(int id)
	{	
		Context c = MyApplication.getContext();
		SharedPreferences sp = c.getSharedPreferences("dzz_pushinfos", Context.MODE_PRIVATE); 
		String pushinfos = sp.getString("pushinfos","");

		try {
			if(pushinfos != "") {
				Gson gson = new Gson(); 
				pushInfos = gson.fromJson(pushinfos, PushInfo[].class);
				for(int i=0;i<pushInfos.length;++i) {
					if(pushInfos[i].getId() == id) {
						return pushInfos[i];
					}
				}
			}			
		} catch (Exception e) {
			Log.i("dzz","json format error");
		}  
		return null;
	}

	/**
	 * Returns {hour, minute} for a daily action code; an unknown code leaves both at 0.
	 */
	public static int[] getTimeByAction(int action)
	{
		int[] time = new int[2];

		switch(action){
		case AlarmHelper.DAY_OF_TWENTY_FIFTY_PUSH:{
			time[0] = 20;
			time[1] = 48;
		}
		break;
		case AlarmHelper.DAY_OF_TWENTY_THIRTY_PUSH:{
			time[0] = 20;
			time[1] = 28;
		}
		break;
		case AlarmHelper.DAY_OF_NINETEEN_PUSH:{
			time[0] = 18;
			time[1] = 58;
		}break;
		case AlarmHelper.DAY_OF_TWENTY_PUSH:{
			time[0] = 19;
			time[1] = 58;
		}break;
		case AlarmHelper.DAY_OF_TWENTY_TWO_PUSH:{
			time[0] = 22;
			time[1] = 00;
		}break;
		case AlarmHelper.DAY_OF_TWENTY_ONE_PUSH:{
			time[0] = 19;
			time[1] = 58;
		}break;
		case AlarmHelper.DAY_OF_EIGHTEEN_PUSH:{
			time[0] = 17;
			time[1] = 58;
		}break;
		case AlarmHelper.DAY_OF_TWELVE_PUSH:{
			time[0] = 11;
			time[1] = 58;
		}break;

		}
		return time;


	}
	

}
