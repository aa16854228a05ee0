package com.tordarel.project.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 网络请求时的加载框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // the application's resources: AppCompat's TintResources load the spinner's drawable class with the system class loader
        setContentView(new ProgressBar(context.getApplicationContext()));
        // The back key cannot close it, so the caller must dismiss it when the request ends.
        setCancelable(false);
    }
}
