/*
 * Holds a single portrait string, readable only through its getter.
 */
package com.tordarel.project.object;

public class ChangeIconObject {
    private String portrait;

    public String getPortrait() {
        return portrait;
    }
}
