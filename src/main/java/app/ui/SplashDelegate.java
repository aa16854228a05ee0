/*
 * Supplies the splash layout to BaseDelegate and adds no view logic of its own.
 */
package app.ui;

import app.ui2.BaseDelegate;
import com.tordarel.project.R;

/**
 * 开始画面的类
 */
public class SplashDelegate extends BaseDelegate {
	@Override
	public int getLayoutId() {
		return R.layout.activity_splash;
	}
}
