/*
 * Wraps a List of NotificationObject entries, null until setList assigns one.
 */
package com.tordarel.project.object;

import java.util.List;

public class NotificationsObject {
	private List<NotificationObject> list;

	public List<NotificationObject> getList() {
		return list;
	}

	public void setList(List<NotificationObject> list) {
		this.list = list;
	}

}
