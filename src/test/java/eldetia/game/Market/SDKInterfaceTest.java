/*
 * Exercises SDKInterface's engine-facing LP_ calls against PoolProxyChannel and PoolSdkHelper as
 * defined here. Results are read from two log tags: what reached the engine under
 * "LayaPlatformCallback" and what reached the channel under "PoolProxyChannel". Each test gets a
 * fresh SDKInterface and a fresh activity from TestSupport.start, already created, started and
 * resumed. PoolProxyChannel's paid switch is static and would outlive a test, so it is reset after
 * each one.
 */
package eldetia.game.Market;

import com.garrorix.haibao.sdk.PoolProxyChannel;
import com.garrorix.haibao.sdk.framework.PoolExitDialogListener;
import com.garrorix.haibao.sdk.framework.PoolExitListener;
import com.garrorix.haibao.sdk.framework.PoolExpansionListener;
import com.garrorix.haibao.sdk.framework.PoolSdkHelper;
import com.org.sdk.AppActivity;
import com.org.sdk.TestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SDKInterfaceTest {
    /**
     * Order carrying every field the pay path reads; the third pay call renames "dec" to "desc"
     * and must then fail even with paying on.
     */
    private static final String ORDER = "{\"amout\":\"6\",\"sid\":\"1\",\"sname\":\"s1\",\"pid\":\"9\",\"pname\":\"hero\",\"lv\":\"3\","
            + "\"id\":\"p60\",\"name\":\"gems\",\"dec\":\"60 gems\",\"exchange\":\"10\",\"arg\":\"order-1\"}";
    /**
     * Role data for subRole; with callType "1" it is reported to PoolReport as entering the game,
     * with callType "2" it is not.
     */
    private static final String ROLE = "{\"pid\":\"9\",\"lv\":\"12\",\"sex\":\"1\",\"name\":\"hero\",\"sid\":\"1\",\"sname\":\"s1\",\"stime\":100,"
            + "\"pname\":\"guild\",\"vip\":\"2\",\"mType\":\"gem\",\"callType\":\"1\",\"rType\":\"0\",\"diamond\":\"5\",\"ctime\":200}";

    /**
     * Field initializers run for each test instance, so every test starts with its own started
     * activity.
     */
    private final ActivityController<AppActivity> app = TestSupport.start();
    private final SDKInterface sdk = new SDKInterface();

    @After
    public void unpaid() {
        PoolProxyChannel.setPaid(false);
    }

    /** What reached the engine's callback, in order. */
    private List<String> platform(String callback) {
        // Returns, in log order, the values LayaPlatformCallback logged for one callback, with the
        // "name:" prefix removed; no match gives an empty list.
        return messages("LayaPlatformCallback", callback + ":");
    }

    private List<String> messages(String tag, String prefix) {
        List<String> values = new ArrayList<>();
        for (String msg : TestSupport.logs(tag)) {
            if (msg.startsWith(prefix)) {
                values.add(msg.substring(prefix.length()));
            }
        }
        return values;
    }

    @Test
    public void loginReachesTheScript() throws Exception {
        // The callback is read straight after the call, so login must be answered before LP_Login
        // returns.
        sdk.LP_Login("");
        JSONObject login = new JSONObject(platform("LP_LoginCallback").get(0));
        assertEquals(0, login.getInt("result"));
        assertTrue(login.getString("openid").startsWith("guest_"));
        assertEquals("guest", login.getString("userType"));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - login.getLong("timestamp")) < 60);
        assertFalse(login.getString("key").isEmpty());
        assertTrue(login.getBoolean("userCenter"));

        // A second login must give the same openid: PoolProxyChannel keeps the guest id it made in
        // the "pool_guest" preferences and reuses it.
        sdk.LP_Login("");
        assertEquals(login.getString("openid"), new JSONObject(platform("LP_LoginCallback").get(1)).getString("openid"));
    }

    @Test
    public void payIsUnpaidUnlessSetAndNeedsAFullOrder() {
        // Unpaid gives -1; after setPaid(true) a full order gives 0; the order lacking "dec" gives
        // -1 although paying is on. Only the result code is checked, not whether pay reached the
        // channel.
        sdk.LP_CZ(ORDER);
        PoolProxyChannel.setPaid(true);
        sdk.LP_CZ(ORDER);
        sdk.LP_CZ(ORDER.replace("\"dec\"", "\"desc\""));
        assertEquals(Arrays.asList("{\"result\":-1}", "{\"result\":0}", "{\"result\":-1}"), platform("LP_onCZCallback"));
    }

    @Test
    public void messagesReachTheChannel() {
        // A message without "data" must reach no channel request.
        sdk.LP_sendMessageToPlatform("{\"key\":\"userCenter\"}");
        assertEquals(Collections.emptyList(), channelRequests());

        // Init is sent before logout and logs no channel request of its own, as the final list
        // shows. PoolProxyChannel's logout calls back only when a logout listener is set.
        sdk.LP_sendMessageToPlatform("{\"key\":\"init\",\"data\":{}}");
        sdk.LP_Logout("");
        assertEquals(Collections.singletonList("{\"result\":0}"), platform("LP_onLogoutCallback"));

        sdk.LP_sendMessageToPlatform("{\"key\":\"subRole\",\"data\":" + ROLE + "}");
        // Both subRole messages submit role data, but only the callType "1" one reports entering
        // the game, as role id|name|level|server id|server name.
        sdk.LP_sendMessageToPlatform("{\"key\":\"subRole\",\"data\":" + ROLE.replace("\"callType\":\"1\"", "\"callType\":\"2\"") + "}");
        assertEquals(Collections.singletonList("9|hero|12|1|s1"), messages("PoolReport", "enterGame:"));

        sdk.LP_sendMessageToPlatform("{\"key\":\"userCenter\",\"data\":{}}");
        sdk.LP_sendMessageToPlatform("{\"key\":\"openForum\",\"data\":{}}");
        // userCenter and openForum with data reach openChannelCenter and openForum, after the
        // logout and the two role submissions.
        assertEquals(Arrays.asList("logout", "submitRoleData:9", "submitRoleData:9", "openChannelCenter", "openForum"), channelRequests());
    }

    @Test
    public void switchUserIsHeardAsLogout() {
        sdk.LP_sendMessageToPlatform("{\"key\":\"init\",\"data\":{}}");
        // switchAccount logs its own request and then runs logout, so the engine hears a logout
        // callback rather than a switch-user one.
        sdk.LP_SwitchUser("");
        assertTrue(channelRequests().contains("switchAccount"));
        assertEquals(Collections.singletonList("{\"result\":0}"), platform("LP_onLogoutCallback"));
    }

    @Test
    public void channelConfigComesFromAssetAndManifest() {
        // The first two fields equal what PoolSdkHelper reads from the manifest; the third comes
        // out as the text null.
        assertEquals("local|guest|null", SDKInterface.getSDKParam());
        assertEquals("local", PoolSdkHelper.getGameChannelIdFromManifest(app.get()));
        assertEquals("guest", PoolSdkHelper.getCustomValueFromManifest(app.get()));
    }

    @Test
    public void activityEventsReachTheChannelUntilDestroyed() {
        // hasLogout answers true while the activity lives and false once it is destroyed.
        assertTrue(PoolSdkHelper.hasLogout());
        // Create, start and resume already came from TestSupport.start; this line drives the
        // remaining three.
        app.pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"), lifecycle());
        assertFalse(PoolSdkHelper.hasLogout());
    }

    @Test
    public void exitAndExpansionCallBack() {
        List<String> heard = new ArrayList<>();
        // The list is checked straight after, so each listener must be called before its method
        // returns: the exit dialog reports 0 and expansion echoes its argument.
        PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {
            public void onDialogResult(int code, String msg) {
                heard.add("dialog:" + code);
            }
        });
        PoolSdkHelper.exitGame(new PoolExitListener() {
            public void onExitGame() {
                heard.add("exit");
            }
        });
        PoolSdkHelper.expansionInterface("x", new PoolExpansionListener() {
            public void onExpansionResult(String result) {
                heard.add("expansion:" + result);
            }
        });
        assertEquals(Arrays.asList("dialog:0", "exit", "expansion:x"), heard);
    }

    private List<String> channelRequests() {
        // Relies on logs returning a list that can be changed; dropping every entry starting with
        // "on" removes the lifecycle hooks and leaves only requests.
        List<String> requests = TestSupport.logs("PoolProxyChannel");
        requests.removeIf(msg -> msg.startsWith("on"));
        return requests;
    }

    private List<String> lifecycle() {
        List<String> events = TestSupport.logs("PoolProxyChannel");
        // matches needs the whole line to be one of the six names, so hooks such as onRestart or
        // onNewIntent are left out.
        events.removeIf(msg -> !msg.matches("on(Create|Start|Resume|Pause|Stop|Destroy)"));
        return events;
    }
}
