/*
 * Shows a withdrawal success dialog with no title and a fixed width in dp, which touches outside
 * its window do not close; its close area dismisses it.
 */
package com.tordarel.project.fragment.personal;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.tordarel.project.R;

public class WithdrawSuccessDialog extends DialogFragment {
    /**
     * Width in density-independent pixels, converted to pixels for the current screen density.
     */
    private static final int DIALOG_WIDTH_DP = 280;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window window=getDialog().getWindow();
        // Inflated against the window's content view for layout parameters but not attached,
        // because DialogFragment attaches the returned view itself.
        View view=inflater.inflate(R.layout.dialog_withdraw_success, (ViewGroup) window.findViewById(android.R.id.content),false);
        FrameLayout closeContainer= (FrameLayout) view.findViewById(R.id.fl_withdraw_close);
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // At density 2.0 the window becomes 560 px wide; the height follows the content.
        window.setLayout(dpToPx(getActivity(),DIALOG_WIDTH_DP), ViewGroup.LayoutParams.WRAP_CONTENT);

        return view;
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 280 dp becomes
     * 420.5, then 420.
     */
    private int dpToPx(Context context,float valueInDp){
        DisplayMetrics displayMetrics=context.getResources().getDisplayMetrics();
        return (int) (valueInDp*displayMetrics.density+0.5f);
    }
}
