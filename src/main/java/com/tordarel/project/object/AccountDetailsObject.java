/*
 * Wraps a List of AccountDetailObject entries, null until setList assigns one and shared, not
 * copied.
 */
package com.tordarel.project.object;

import java.util.List;

public class AccountDetailsObject {
	private List<AccountDetailObject> list;

	public List<AccountDetailObject> getList() {
		return list;
	}

	public void setList(List<AccountDetailObject> list) {
		this.list = list;
	}

}
