// Stand-in for the script engine's platform callbacks: the engine is not rebuilt here, so each
// callback that reaches it is logged under the tag "LayaPlatformCallback" as "name:value".
package eldetia.game.PlatformInterface;

import android.util.Log;

public class LayaPlatformCallback {
    private static final LayaPlatformCallback instance = new LayaPlatformCallback();

    public static LayaPlatformCallback GetInstance() {
        return instance;
    }

    private void log(String name, Object value) {
        Log.i("LayaPlatformCallback", name + ":" + value);
    }

    public void LP_InitCallback(int code) {
        log("LP_InitCallback", code);
    }

    public void LP_SendMessageToPlatformCallback(String value) {
        log("LP_SendMessageToPlatformCallback", value);
    }

    public void LP_LoginCallback(String value) {
        log("LP_LoginCallback", value);
    }

    public void LP_onLogoutCallback(String value) {
        log("LP_onLogoutCallback", value);
    }

    public void LP_SwitchUserCallback(String value) {
        log("LP_SwitchUserCallback", value);
    }

    public void LP_EnterPlatformCallback(String value) {
        log("LP_EnterPlatformCallback", value);
    }

    public void LP_EnterBBSCallback(String value) {
        log("LP_EnterBBSCallback", value);
    }

    public void LP_EnterFeedbackCallback(String value) {
        log("LP_EnterFeedbackCallback", value);
    }

    public void LP_EnterAccountMgrCallback(String value) {
        log("LP_EnterAccountMgrCallback", value);
    }

    public void LP_onAuthorizeCallback(String value) {
        log("LP_onAuthorizeCallback", value);
    }

    public void LP_onRefreshTokenCallback(String value) {
        log("LP_onRefreshTokenCallback", value);
    }

    public void LP_onCZCallback(String value) {
        log("LP_onCZCallback", value);
    }

    public void LP_BuyPropsCallback(String value) {
        log("LP_BuyPropsCallback", value);
    }

    public void LP_SetCZInfoCallback(String value) {
        log("LP_SetCZInfoCallback", value);
    }

    public void LP_InviteCallback(String value) {
        log("LP_InviteCallback", value);
    }

    public void LP_onGetGameFriendsCallback(String value) {
        log("LP_onGetGameFriendsCallback", value);
    }

    public void LP_onSendToDesktopCallback(String value) {
        log("LP_onSendToDesktopCallback", value);
    }

    public void LP_onTopicCircleCallback(String value) {
        log("LP_onTopicCircleCallback", value);
    }
}
