/*
 * Carries what a client needs to join a session: the media host with its RTP, RTCP and TCP ports,
 * a session token and signature, room and user identity, the client's app type and version, and an
 * optional ServerConfig. The constructor sets only appVersion, and appType starts as
 * ANDROID_APP_TYPE. Every other field keeps its Java default until its setter runs.
 */
package com.vallenix.android.truman.common.data;

public class Ticket {
    /**
     * Default for appType unless setAppType overrides it.
     */
    public static final int ANDROID_APP_TYPE = 3;
    /**
     * These constants are named for kinds of ticket. setType accepts any int without checking it
     * against them.
     */
    public static final int TICKET_TYPE_LIVE = 1;
    public static final int TICKET_TYPE_OFFLINE = 2;
    public static final int TICKET_TYPE_TEST = 7;// 测试房间, 黑名单处理

    private String host;
    private int rtpPort;
    private int rtcpPort;
    private int tcpPort;
    /**
     * Null until setSess runs. After that it is never null, because setSess replaces null with an
     * empty string.
     */
    private String sess;
    private String signature;
    private int id;
    private int userId;
    private int userType;
    private String avatar;
    private String nickname;
    private int type;
    private int appType = ANDROID_APP_TYPE;
    private String appVersion;
    private ServerConfig server;

    public Ticket(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHost() {
        return host;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRtcpPort() {
        return rtcpPort;
    }

    public int getRtpPort() {
        return rtpPort;
    }

    public ServerConfig getServer() {
        return server;
    }

    public String getSess() {
        return sess;
    }

    public String getSignature() {
        return signature;
    }

    public int getTcpPort() {
        return tcpPort;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRtcpPort(int rtcpPort) {
        this.rtcpPort = rtcpPort;
    }

    public void setRtpPort(int rtpPort) {
        this.rtpPort = rtpPort;
    }

    public void setServer(ServerConfig server) {
        this.server = server;
    }

    public void setSess(String sess) {
        // Null input is stored as an empty string, so once this setter has run, callers of getSess
        // need no null check.
        this.sess = sess == null ? "" : sess;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
