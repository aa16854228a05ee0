/*
 * Wraps a list of BankInfoObject entries, null until setList assigns one.
 */
package com.tordarel.project.object;

import java.util.List;

public class BankListObject {
	private List<BankInfoObject> list;

	public List<BankInfoObject> getList() {
		return list;
	}

	public void setList(List<BankInfoObject> list) {
		this.list = list;
	}
}
