package com.tordarel.project.eventbean;

/**
 * 设为默认地址：地址 id
 */
public class TokenEvent {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
