/*
 * A user profile response: a result code, a username and an avatar address, all read-only.
 */
package com.jm.goodparent.bean;

/**
 * 用户信息
 */
public class UserInfos {

    private String code;
    private String username;
    private String avatar;

    public String getCode() {
        return code;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }
}
