/*
 * Wraps an ArrayList of SnapUpBase items, null until setList assigns one.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.SnapUpBase;

import java.util.ArrayList;

public class SnapUpObject {
	private ArrayList<SnapUpBase> list;

	public ArrayList<SnapUpBase> getList() {
		return list;
	}

	public void setList(ArrayList<SnapUpBase> list) {
		this.list = list;
	}
}
