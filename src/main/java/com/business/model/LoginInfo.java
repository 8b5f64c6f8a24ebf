/*
 * Mutable holder for login and push-server settings, with one getter and one setter per field.
 * Nothing is checked: any value, null included, is stored as given, and unset fields stay null or
 * 0.
 */
package com.business.model;

public class LoginInfo {
    private String accountName;//账户名
    /**
     * Held as an int, while ClientType values are strings; this class does no conversion between
     * them.
     */
    private int clientType;//连接方式
    private String serverAddress;//推送服务器地址
    /**
     * Any int is accepted; nothing here checks the 0 to 65535 port range.
     */
    private int port;//推送服务器端口
    private String token;//推送认证Token
    private String deviceId;
    private String sessionKey;
    private String remark;//备注信息
    /**
     * Kept as one string; this class does no splitting or trimming.
     */
    private String topicList;//订阅的主题，逗号分隔


    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTopicList() {
        return topicList;
    }

    public void setTopicList(String topicList) {
        this.topicList = topicList;
    }
}
