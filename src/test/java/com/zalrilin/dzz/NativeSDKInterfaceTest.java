/*
 * Drives each static sg_ entry point of NativeSDKInterface once. It checks which
 * LayaPlatformCallback method each call reached, and with what value, through the "name:value"
 * lines that class logs under its own tag. The expected list follows call order, so callbacks must
 * also be logged in the order of the calls.
 */
package com.zalrilin.dzz;

import com.org.sdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Robolectric supplies the Android classes, android.util.Log among them, that the callbacks are
 * logged through.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeSDKInterfaceTest {

    @Test
    public void eachCallReachesItsPlatformCallback() {
        NativeSDKInterface.sg_initMarket(3);
        // The sdkInit string does not come back bare or through an init callback: it reaches the
        // send-message callback wrapped as {"init":"ok"}.
        NativeSDKInterface.sg_sdkInit("ok");
        NativeSDKInterface.sg_login("a");
        NativeSDKInterface.sg_logout("b");
        NativeSDKInterface.sg_switchUser("c");
        NativeSDKInterface.sg_enterPlatform("d");
        NativeSDKInterface.sg_enterBBS("e");
        NativeSDKInterface.sg_enterFeedback("f");
        NativeSDKInterface.sg_enterAccountMgr("g");
        NativeSDKInterface.sg_authorize("h");
        NativeSDKInterface.sg_refreshToken("i");
        NativeSDKInterface.sg_cz("j");
        NativeSDKInterface.sg_buyProps("k");
        NativeSDKInterface.sg_setCZInfo("l");
        // The two calls given "dropped" have no line in the expected list, so they must reach no
        // callback; a line from either would shift every later entry and fail the comparison.
        NativeSDKInterface.sg_enterShareAndFeed("dropped");
        NativeSDKInterface.sg_enterInvite("m");
        NativeSDKInterface.sg_getGameFriends("n");
        NativeSDKInterface.sg_sendToDesktop("o");
        NativeSDKInterface.sg_sendMessageToPlatform("p");
        NativeSDKInterface.sg_canSendToDesktop("dropped");
        NativeSDKInterface.sg_openTopicCircle("q");
        // The list is compared whole, so a callback logged twice fails as surely as a missing one.
        assertEquals(Arrays.asList("LP_InitCallback:3", "LP_SendMessageToPlatformCallback:{\"init\":\"ok\"}",
                "LP_LoginCallback:a", "LP_onLogoutCallback:b", "LP_SwitchUserCallback:c", "LP_EnterPlatformCallback:d",
                "LP_EnterBBSCallback:e", "LP_EnterFeedbackCallback:f", "LP_EnterAccountMgrCallback:g",
                "LP_onAuthorizeCallback:h", "LP_onRefreshTokenCallback:i", "LP_onCZCallback:j", "LP_BuyPropsCallback:k",
                "LP_SetCZInfoCallback:l", "LP_InviteCallback:m", "LP_onGetGameFriendsCallback:n",
                "LP_onSendToDesktopCallback:o", "LP_SendMessageToPlatformCallback:p", "LP_onTopicCircleCallback:q"),
                TestSupport.logs("LayaPlatformCallback"));
    }
}
