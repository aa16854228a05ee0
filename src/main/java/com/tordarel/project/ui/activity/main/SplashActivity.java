/*
 * Shows the splash screen for at least SPLASH_DURATION milliseconds while a background thread
 * starts the push and chat services and reads the first-open flag. It then opens the guide screen
 * on the first launch, clearing the flag, or the main screen otherwise, and finishes.
 */
package com.tordarel.project.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;

import app.common.PreferenceUtil;
import app.ui.SplashDelegate;


import cn.jpush.android.api.JPushInterface;

import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.hyphenate.chat.EMClient;

public class SplashActivity extends ActivityPresenter<SplashDelegate>{

	private boolean isFirstOpen = true;

	/**
	 * Set on the first onStart and never reset, so later onStart calls on this instance do
	 * nothing.
	 */
	private boolean started = false;
	
	/**
	 * Minimum splash time in milliseconds.
	 */
	private static final long SPLASH_DURATION = 3000;
	
	@Override
	protected Class<SplashDelegate> getViewClass() {
		return SplashDelegate.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 跳转线程只启动一次
		if (started) return;
		started = true;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				long begin = System.currentTimeMillis();
				initServices();
				// 计算耗时
				long duration = System.currentTimeMillis() - begin;
				// Sleeps only for what is left: if setup took 1200 ms it sleeps 1800 ms; if it
				// took 3500 ms it does not sleep.
				if (SPLASH_DURATION - duration > 0) {
					try {
						Thread.sleep(SPLASH_DURATION - duration);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (isFirstOpen) {
					startActivity(new Intent(SplashActivity.this,GuideActivity.class));

					// 记录不是第一次了
					PreferenceUtil.putBoolean(SplashActivity.this, "IS_FIRST_OPEN", false);
				}else{
					startActivity(new Intent(SplashActivity.this,MainActivity.class));
				}
				finish();
			}
		}).start();
	}
	
	private void initServices() {
		// 初始化极光推送
		JPushInterface.init(getApplicationContext());
		// 已登录环信时加载全部会话
		if (EMClient.getInstance().isLoggedInBefore()) {
			EMClient.getInstance().chatManager().loadAllConversations();
		}

		// 是否第一次打开
		isFirstOpen = PreferenceUtil.getBoolean(SplashActivity.this, "IS_FIRST_OPEN", true);
	}
}
