/*
 * Bundles the login data modelled here: a token string, an IMObject and a JPushObject, each null
 * until its setter assigns it.
 */
package com.tordarel.project.object;

public class LoginObject {
    private String				token;
	private IMObject			im;
	private JPushObject			jpush;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public IMObject getIm() {
		return im;
	}
	public void setIm(IMObject im) {
		this.im = im;
	}
	public JPushObject getJpush() {
		return jpush;
	}
	public void setJpush(JPushObject jpush) {
		this.jpush = jpush;
	}



}
