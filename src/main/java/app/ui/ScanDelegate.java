/*
 * Binds the scan screen layout and looks up its finish button in initView; unlike the other
 * screens, it sets no title and does not override getToolbar.
 */
package app.ui;

import android.widget.ImageButton;

import com.tordarel.project.R;

import app.ui2.BaseDelegate;

public class ScanDelegate extends BaseDelegate {

    private ImageButton finishButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sao;
    }

    @Override
    public void initView() {
        super.initView();
        finishButton = (ImageButton) findView(R.id.ib_sao_finish);
    }
}
