/*
 * An empty marker type whose instances carry no data.
 */
package com.tordarel.project.object;

/**
 * 登录状态改变
 *
 */
public class LoginStateChanged {

	public LoginStateChanged() {
	}

}
