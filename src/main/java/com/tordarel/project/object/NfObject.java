/*
 * Holds a single add_time value, kept as a string.
 */
package com.tordarel.project.object;

public class NfObject {
	private String add_time;

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

}
