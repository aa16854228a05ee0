/*
 * Keeps one static PopupWindow. show opens a focusable, full-screen popup with a translucent
 * background over the view's activity, and dismiss closes it only for the activity that opened it.
 * The dismiss listener clears the field when that popup closes.
 */
package com.tordarel.project.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 在界面上方铺满弹出一个布局（如规格选择框、分类面板），布局自己决定内容的位置；返回键关闭
 */
public class PopupUtil {
    /**
     * Latest popup, or null once dismissed; show replaces it without closing an earlier one.
     */
    private static PopupWindow popupWindow;

    /**
     * @param view 由 Activity 的 LayoutInflater 加载的布局
     */
    public static void show(final View view) {
        Activity activity = (Activity) view.getContext();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 返回键关闭时也放掉，不再持有该界面
                if (popupWindow != null && popupWindow.getContentView() == view) {
                    popupWindow = null;
                }
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 关闭该界面弹出的布局
     */
    public static void dismiss(Context context) {
        if (popupWindow != null && popupWindow.getContentView().getContext() == context) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
