/*
 * Describes one shipping option: its id, name, fee and a must_use value, all strings.
 */
package com.tordarel.project.object;

public class IndentAffirmShip {
	private String ship_method_id;
	// 运送名称
	private String name;
	// 运送价格
	private String ship_fee;
	/**
	 * Held as raw text; this class gives its values no meaning, so callers compare the string
	 * themselves.
	 */
	private String must_use;

	public String getShip_method_id() {
		return ship_method_id;
	}

	public void setShip_method_id(String ship_method_id) {
		this.ship_method_id = ship_method_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShip_fee() {
		return ship_fee;
	}

	public void setShip_fee(String ship_fee) {
		this.ship_fee = ship_fee;
	}

	public String getMust_use() {
		return must_use;
	}

	public void setMust_use(String must_use) {
		this.must_use = must_use;
	}

}
