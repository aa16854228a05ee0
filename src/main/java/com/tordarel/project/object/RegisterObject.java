/*
 * Holds one token string, readable only through its getter.
 */
package com.tordarel.project.object;

public class RegisterObject {
    private String token;

    public String getToken() {
        return token;
    }
}
