/*
 * Four read-only user strings, nickname, user_name, phone_mob and real_name, with no setters or
 * constructor arguments.
 */
package com.tordarel.project.object;

/**
 * 用户信息
 */
public class UserObject {

    private String nickname;
    private String user_name;
    private String phone_mob;
    private String real_name;

    public String getNickname() {
        return nickname;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone_mob() {
        return phone_mob;
    }

    public String getReal_name() {
        return real_name;
    }
}
