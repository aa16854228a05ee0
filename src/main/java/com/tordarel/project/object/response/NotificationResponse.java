/*
 * Notification reply: the "data" key is read into a NotificationsObject via @SerializedName; the
 * field and accessors use the singular name, which has no effect on parsing.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.NotificationsObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class NotificationResponse extends BaseResponse {
    @SerializedName("data")
    private NotificationsObject notificationObject;


    public NotificationsObject getNotificationObject() {
        return notificationObject;
    }

    public void setNotificationObject(NotificationsObject notificationObject) {
        this.notificationObject = notificationObject;
    }
}
