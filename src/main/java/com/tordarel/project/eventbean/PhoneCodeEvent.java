/*
 * The mobile and code are set only by the constructor and have no setters, so a changed value
 * needs a new event.
 */
package com.tordarel.project.eventbean;

/**
 * 注册第一步填好的手机号与验证码
 */
public class PhoneCodeEvent {
    private String mobile;
    private String code;

    public PhoneCodeEvent(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }
}
