/*
 * Binds the settings screen layout, sets its title and keeps a handle to the text that shows a
 * cleanable size, so callers can update it through setCleanSize once bindActivity has run.
 */
package app.account;

import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;

public class SettingsDelegate extends BaseDelegate {
    private TextView cleanText;
    private RelativeLayout rootLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        setTitle("设置");

        rootLayout = (RelativeLayout) findView(R.id.rl_settings);
        // contentView is the base class field, pointed here at this screen's root layout.
        contentView = rootLayout;
        cleanText = (TextView) findView(R.id.tv_settings_clean);
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    public void setCleanSize(String size) {
        cleanText.setText(size);
    }

}
