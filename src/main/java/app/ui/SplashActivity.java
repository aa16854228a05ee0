package app.ui;

import app.ui2.BaseActivity;
import com.tordarel.project.R;

/**
 * 开始画面的类
 */
public class SplashActivity extends BaseActivity {
	@Override
	public int getLayoutId() {
		return R.layout.activity_splash;
	}
}
