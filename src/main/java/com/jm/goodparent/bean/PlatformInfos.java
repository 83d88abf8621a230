/*
 * Carries the keys from third-party sign-in for Sina, QQ and WeChat, together with the user's
 * avatar, username, uid and secret. sina_keyid can only be read, while the other fields also have
 * setters.
 */
package com.jm.goodparent.bean;

/**
 * 第三方平台授权信息，登录后为服务器返回的用户信息
 */
public class PlatformInfos {

    private String sina_keyid;
    private String qq_keyid;
    private String wx_keyid;
    private String avatar;
    private String username;
    private String uid;
    /**
     * secret holds a credential; it is printed nowhere in this class.
     */
    private String secret;

    public String getSina_keyid() {
        return sina_keyid;
    }

    public String getQq_keyid() {
        return qq_keyid;
    }

    public void setQq_keyid(String qq_keyid) {
        this.qq_keyid = qq_keyid;
    }

    public String getWx_keyid() {
        return wx_keyid;
    }

    public void setWx_keyid(String wx_keyid) {
        this.wx_keyid = wx_keyid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
