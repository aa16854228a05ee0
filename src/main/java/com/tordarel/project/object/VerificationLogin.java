/*
 * Holds a single token string, the same shape as RegisterObject.
 */
package com.tordarel.project.object;

public class VerificationLogin {
    private String token;

    public String getToken() {
        return token;
    }
}
