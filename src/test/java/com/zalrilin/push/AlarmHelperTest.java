/*
 * Checks the reminder alarms that AlarmHelper and ServiceReceiver arm and fire, reading
 * Robolectric's record of the app's AlarmManager and NotificationManager instead of waiting for
 * real time. A local HTTP server, started before and stopped after each test, serves one fixed
 * list of six pushes. Only pushes 1 and 2 match server 7, platform 2 and a time still to come.
 * Push times are epoch seconds while alarm times are milliseconds, hence the factors of 1000
 * throughout. The SharedPreferences files "sanguo_PushPath" and "dzz_pushinfos" carry state
 * between AlarmHelper's calls, so tests write or read them directly.
 */
package com.zalrilin.push;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.org.sdk.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow keeps every alarm the code schedules, with its trigger time, interval
     * and PendingIntent, so tests can read and fire them.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    /**
     * Epoch seconds taken once per test, since JUnit builds a new instance for each test method;
     * the push list and the endTime extra use this unit.
     */
    private final long now = System.currentTimeMillis() / 1000;
    private HttpServer server;
    private String url;

    @Before
    public void servePushList() throws Exception {
        // Against server 7 and platform 2, only pushes 1 and 2 should be armed: 3 is a one-shot
        // whose time has passed, 4 and 5 do not match, and 6 has ended.
        String list = "{\"push_list\":["
                + push(1, "[7]", "[2]", now + 3600, now + 7200, "null") + ","    // one-shot to come
                + push(2, "[7]", "[2]", now - 100, now + 7200, "3600") + ","     // repeating, started
                + push(3, "[7]", "[2]", now - 100, now + 7200, "null") + ","     // one-shot gone by
                + push(4, "[8]", "[2]", now + 3600, now + 7200, "null") + ","    // another server
                + push(5, "[7]", "[3]", now + 3600, now + 7200, "null") + ","    // another platform
                + push(6, "[7]", "[2]", now - 7200, now - 3600, "600") + "]}";   // ended
        // Port 0 lets the system pick a free port on the loopback address; a backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request under /push gets the same list, whatever its method or query.
        server.createContext("/push", exchange -> {
            byte[] body = list.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, not the string length, so the client
            // reads exactly the body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Built from the port actually bound; this is the address handed to
        // checkServerNotification and saved as PushPath.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/push";
    }

    @After
    public void stopServer() {
        // stop(0) stops at once without waiting for open exchanges, freeing the port before the
        // next test.
        server.stop(0);
    }

    /**
     * interTime goes in as raw JSON, so "null" becomes a JSON null and "3600" a number. Title and
     * content become "t<id>" and "c<id>", which later checks use to tell which push produced a
     * notification.
     */
    private static String push(int id, String servers, String platforms, long start, long end, String interTime) {
        return "{\"puid\":" + id + ",\"server_ids\":" + servers + ",\"platform_ids\":" + platforms + ",\"sta\":" + start
                + ",\"end\":" + end + ",\"interTime\":" + interTime + ",\"title\":\"t" + id + "\",\"content\":\"c" + id + "\"}";
    }

    /** The armed server pushes by push id. */
    private Map<Integer, ScheduledAlarm> pushAlarms() {
        // TreeMap keeps ids sorted, so keySet compares in a fixed order; if two push alarms share
        // an id, the later one replaces the earlier.
        Map<Integer, ScheduledAlarm> found = new TreeMap<>();
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Daily-slot alarms carry a numeric action and are skipped; a push intent without an
            // id extra is filed under -1.
            if ("push".equals(intent.getAction())) {
                found.put(intent.getIntExtra("id", -1), alarm);
            }
        }
        return found;
    }

    @Test
    public void startArmsEachDailySlot() {
        TestSupport.start();
        List<ScheduledAlarm> daily = alarms.getScheduledAlarms();
        // The count covers every scheduled alarm, so TestSupport.start must arm exactly one alarm
        // per entry of allAlarms and nothing else.
        assertEquals(AlarmHelper.allAlarms.length, daily.size());
        for (ScheduledAlarm alarm : daily) {
            // A daily alarm's action is its slot number as text, which getTimeByAction turns into
            // hour and minute.
            int action = Integer.parseInt(shadowOf(alarm.operation).getSavedIntent().getAction());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            int[] slot = AlarmHelper.getTimeByAction(action);
            assertEquals(Arrays.asList(slot[0], slot[1]), Arrays.asList(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
            // The trigger must be the next occurrence of that hour and minute: later than now and
            // at most a day ahead. With now at 13:00, a 12:00 slot is expected tomorrow at 12:00.
            assertTrue(alarm.triggerAtTime > now * 1000 && alarm.triggerAtTime <= now * 1000 + AlarmHelper.ONE_DAY_MILLSECOND);
            assertEquals(AlarmHelper.ONE_DAY_MILLSECOND, alarm.interval);
        }
    }

    @Test
    public void serverListArmsTheMatchingLivePushes() {
        // An empty URL must save nothing, leaving the preferences file empty.
        AlarmHelper.checkServerNotification("", 1, 1);
        SharedPreferences saved = app.getSharedPreferences("sanguo_PushPath", Context.MODE_PRIVATE);
        assertTrue(saved.getAll().isEmpty());

        AlarmHelper.checkServerNotification(url, 7, 2);
        // Defaults of "" and -1 make a missing key fail rather than match.
        assertEquals(Arrays.asList(url, 7, 2), Arrays.asList(saved.getString("PushPath", ""), saved.getInt("ServerId", -1), saved.getInt("PlatFormType", -1)));
        // The alarms are read straight after the call, so fetching the list and arming must both
        // be done when checkServerNotification returns.
        Map<Integer, ScheduledAlarm> armed = pushAlarms();
        assertEquals(Arrays.asList(1, 2), new ArrayList<>(armed.keySet()));
        // Interval 0 marks a one-shot alarm.
        assertEquals(0, armed.get(1).interval);
        // A 5 s margin allows for the gap between this test's now and the clock AlarmHelper reads.
        assertTrue(Math.abs(armed.get(1).triggerAtTime - (now + 3600) * 1000) < 5000);
        // interTime is in seconds and the alarm interval in milliseconds: 3600 becomes 3600000.
        assertEquals(3600 * 1000L, armed.get(2).interval);
        // started 100 s ago, so the next repetition is 3500 s away
        assertTrue(Math.abs(armed.get(2).triggerAtTime - (now + 3500) * 1000) < 5000);
    }

    @Test
    public void firedReminderChecksTheServerAgain() throws Exception {
        // Writes the same three keys checkServerNotification saves, with commit so they are stored
        // before the broadcast.
        app.getSharedPreferences("sanguo_PushPath", Context.MODE_PRIVATE).edit()
                .putString("PushPath", url).putInt("ServerId", 7).putInt("PlatFormType", 2).commit();
        // The action is the slot number as text, as the daily alarms carry it, and the intent
        // names ServiceReceiver explicitly.
        app.sendBroadcast(new Intent(app, ServiceReceiver.class).setAction(String.valueOf(AlarmHelper.DAY_OF_TWELVE_PUSH)));
        // Robolectric delivers broadcasts on the main looper, so idling it runs onReceive.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls until both matching pushes are armed, so arming may finish after idle returns.
        TestSupport.waitFor(() -> pushAlarms().size() == 2);
    }

    @Test
    public void firedPushNotifiesUntilItsEnd() {
        AlarmHelper.checkServerNotification(url, 7, 2);
        for (ScheduledAlarm alarm : pushAlarms().values()) {
            // fireAlarm sends each alarm's PendingIntent; idling the main looper then runs
            // ServiceReceiver for both.
            alarms.fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the push id, so id 1 must carry push 1's title and content.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("t1", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("c1", notification.tickerText.toString());
        assertEquals("com.org.sdk.AppActivity", shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Both fired pushes notify, so exactly two notifications are showing.
        assertEquals(2, shadowOf(manager).size());

        // endTime is an int of epoch seconds, here 10 s past. The intent goes straight to
        // onReceive, so no looper run is needed, and no notification 8 may appear.
        Intent late = new Intent(app, ServiceReceiver.class).setAction("push")
                .putExtra("packageName", "com.org.sdk.AppActivity").putExtra("id", 8).putExtra("endTime", (int) now - 10);
        new ServiceReceiver().onReceive(app, late);
        assertNull(shadowOf(manager).getNotification(8));
    }

    @Test
    public void storedPushesAreFoundAndArmedWhileAhead() {
        long ahead = (now + 600) * 1000;
        // pushinfos holds a JSON array of id and trigger time in milliseconds: id 3 is ten minutes
        // ahead, id 4 ten minutes past.
        app.getSharedPreferences("dzz_pushinfos", Context.MODE_PRIVATE).edit()
                .putString("pushinfos", "[{\"id\":3,\"time\":" + ahead + "},{\"id\":4,\"time\":" + (now - 600) * 1000 + "}]").commit();
        // An id absent from the array gives null.
        assertNull(AlarmHelper.getPushInfoById(9));
        AlarmHelper.startServerAlarm(app, AlarmHelper.getPushInfoById(4));
        // A stored time that has passed arms nothing; the check covers all alarms because this
        // test armed no daily ones.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        PushInfo info = AlarmHelper.getPushInfoById(3);
        AlarmHelper.startServerAlarm(app, info);
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // A stored push is armed at exactly its stored time as a one-shot (interval 0), under
        // action "103" for id 3 rather than "push". That is why getNextScheduledAlarm is used
        // instead of pushAlarms.
        assertEquals(Arrays.asList(ahead, 0L, "103"), Arrays.asList(alarm.triggerAtTime, alarm.interval, shadowOf(alarm.operation).getSavedIntent().getAction()));
    }
}
