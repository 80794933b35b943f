/*
 * Holds the signed-in account as four strings: the user type, a timestamp, a server signature and
 * an openID. A channel fills it through the setters and hands it to
 * PoolLoginListener.onLoginSuccess. It does no checks, so any field the channel leaves unset stays
 * null.
 */
package com.garrorix.haibao.sdk.framework;

/**
 * The account that the channel hands back after sign-in.
 */
public class PoolLoginInfo {
    private String userType;
    private String timestamp;
    private String serverSign;
    private String openID;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getServerSign() {
        return serverSign;
    }

    public void setServerSign(String serverSign) {
        this.serverSign = serverSign;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }
}
