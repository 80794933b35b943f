/*
 * Turns one push's JSON into an alarm whose broadcast carries the notification text, the id and
 * endTime to ServiceReceiver.
 */
package com.zalrilin.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Arms the alarms of server pushes, which broadcast "push" to ServiceReceiver.
 */
public class SFAlarmManager {

	/**
	 * Takes the JSON that AlarmHelper.startServerAlarm builds. triggerOffset and intervalAtMillis
	 * are seconds; tag "once" arms a single alarm, otherwise it repeats every intervalAtMillis.
	 */
	public static void alarmNotify(Context context, String json) {
		try {
			JSONObject info = new JSONObject(json);
			// Any required key that is missing or of the wrong type throws JSONException, and then
			// no alarm is armed.
			int id = info.getInt("id");
			Intent intent = new Intent(context, ServiceReceiver.class);
			intent.setAction("push");
			intent.putExtra("packageName", info.getString("packageName"));
			intent.putExtra("ticker", info.getString("ticker"));
			intent.putExtra("title", info.getString("title"));
			intent.putExtra("text", info.getString("text"));
			intent.putExtra("id", id);
			intent.putExtra("endTime", info.getInt("endTime"));

			// The push id is the request code, so each push keeps its own alarm.
			PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Offset seconds become milliseconds from now. The 1000L makes the product a long, so
			// an offset of 60 gives now + 60000 ms without int overflow.
			long triggerAt = System.currentTimeMillis() + info.getInt("triggerOffset") * 1000L;
			// optString yields "" for a missing tag, so a push without a tag repeats and then
			// needs intervalAtMillis.
			if ("once".equals(info.optString("tag"))) {
				am.set(AlarmManager.RTC_WAKEUP, triggerAt, sender);
			} else {
				am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, info.getInt("intervalAtMillis") * 1000L, sender);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
