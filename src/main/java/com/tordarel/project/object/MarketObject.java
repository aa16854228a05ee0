/*
 * Wraps an ArrayList of MarketBase items under data, null until setData runs.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.MarketBase;

import java.util.ArrayList;

public class MarketObject {

	private ArrayList<MarketBase> data;

	public ArrayList<MarketBase> getData() {
		return data;
	}

	public void setData(ArrayList<MarketBase> data) {
		this.data = data;
	}

}
