/*
 * Four int counters, pending, accepted, shipped and comment; each is 0 when no value has been
 * assigned.
 */
package com.tordarel.project.object;

public class PersonalCountObject {
    private int pending;
    private int accepted;
    private int shipped;
    private int comment;

    public int getPending() {
        return pending;
    }

    public int getAccepted() {
        return accepted;
    }

    public int getShipped() {
        return shipped;
    }

    public int getComment() {
        return comment;
    }
}
