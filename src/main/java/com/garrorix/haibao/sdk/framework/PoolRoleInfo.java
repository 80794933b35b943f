/*
 * Carries a role snapshot that the game fills and submits to a channel: identity, server, party,
 * VIP and currency fields. All of them are strings except roleCTime and roleChangeTime, which are
 * ints. Only role ID, level, name, server ID, server name and callType have getters. The rest can
 * only be set, so only those six can be read back through this class.
 */
package com.garrorix.haibao.sdk.framework;

/**
 * The role data that the game submits to the channel.
 */
public class PoolRoleInfo {
    private String roleID;
    private String roleLevel;
    private String roleSex;
    private String roleName;
    private String serverID;
    private String serverName;
    /**
     * An int that stays 0 when never set, whereas the string fields stay null.
     */
    private int roleCTime;
    private String partyName;
    private String roleType;
    private int roleChangeTime;
    private String vipLevel;
    private String diamond;
    private String moneyType;
    private String callType;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleSex(String roleSex) {
        this.roleSex = roleSex;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleCTime(int roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setRoleChangeTime(int roleChangeTime) {
        this.roleChangeTime = roleChangeTime;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
