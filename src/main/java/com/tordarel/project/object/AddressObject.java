/*
 * Address fields inherited from IndentAffirmAddress, plus an is_default string flag.
 */
package com.tordarel.project.object;

public class AddressObject extends IndentAffirmAddress {
    private String is_default;

    public String getIs_default() {
        return is_default;
    }
}
