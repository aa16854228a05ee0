/*
 * Pairs a portrait string with a PersonalCountObject; status_count is null if never assigned.
 */
package com.tordarel.project.object;

public class PersonalObject {
    private String portrait;
    private PersonalCountObject status_count;

    public String getPortrait() {
        return portrait;
    }

    public PersonalCountObject getStatus_count() {
        return status_count;
    }
}
