/*
 * Settings screen whose work shown here is the image cache. On creation it measures the
 * image_manager_disk_cache folder under the app cache directory with CacheSizeTask and shows the
 * size. The clean row opens a confirmation dialog. Confirming runs ClearCacheTask, which reports
 * the new size through the same callback type so the display is refreshed.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import app.account.SettingsDelegate;
import app.common.ClearCacheTask;
import app.common.CacheSizeTask;


import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.util.ToastUtil;

import java.io.File;

public class SettingsActivity extends ActivityPresenter<SettingsDelegate>
{

	@Override
	protected Class<SettingsDelegate> getViewClass() {
		return SettingsDelegate.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewDelegate.setupActionBar(getSupportActionBar(), false);

		// 初始化清理缓存大小
		CacheSizeTask sizeTask = new CacheSizeTask(new File(getApplicationContext().getCacheDir() , "image_manager_disk_cache"), new CacheSizeTask.SizeCallback() {
			@Override
			public void onSizeComputed(String size) {
				viewDelegate.setCleanSize(size);
			}
		});
		// The size is not known when this returns; it arrives later through onSizeComputed, which
		// writes it into the delegate.
		sizeTask.execute();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.rl_setting_clean, R.id.rl_setting_version, R.id.rl_setting_we);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ib_finish:
			finish();// 返回
			break;
		case R.id.rl_setting_clean:
			// 清理缓存
			(new AlertDialog.Builder(this))
				.setMessage("清除所有的图片缓存？")
				.setPositiveButton("清除", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The task gets the application context rather than the activity. Its
						// SizeCallback receives the size after clearing, which replaces the value
						// shown on screen.
						ClearCacheTask clearTask = new ClearCacheTask(getApplicationContext(), new CacheSizeTask.SizeCallback() {
							@Override
							public void onSizeComputed(String size) {
								ToastUtil.show(SettingsActivity.this, "清除完毕");
								viewDelegate.setCleanSize(size);
							}
						});
						clearTask.execute();
					}
				})
				.setNegativeButton("取消", null)
				.create()
				.show();
			break;
		}
	}
}
