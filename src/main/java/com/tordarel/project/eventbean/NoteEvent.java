package com.tordarel.project.eventbean;

/**
 * 确认收货：订单 id
 */
public class NoteEvent {
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
