/*
 * Holds a username and password pair, exposed only through getters.
 */
package com.tordarel.project.object;

public class IMObject {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
