/*
 * Holds one alias string, readable only through its getter.
 */
package com.tordarel.project.object;

public class JPushObject {
    private String alias;

    public String getAlias() {
        return alias;
    }
}
