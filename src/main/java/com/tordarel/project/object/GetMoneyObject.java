/*
 * Holds an available amount and a user id, both kept as strings, so any arithmetic on the amount
 * needs parsing by the caller.
 */
package com.tordarel.project.object;

public class GetMoneyObject {
	private String availableamount;
	private String user_id;

	public String getAvailableamount() {
		return availableamount;
	}

	public void setAvailableamount(String availableamount) {
		this.availableamount = availableamount;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
