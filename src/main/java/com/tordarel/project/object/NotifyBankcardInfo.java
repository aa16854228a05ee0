/*
 * An empty marker type; instances carry no fields or data.
 */
package com.tordarel.project.object;

/**
 * 通知银行卡信息修改
 * 
 */
public class NotifyBankcardInfo {

	public NotifyBankcardInfo() {
	}
}
