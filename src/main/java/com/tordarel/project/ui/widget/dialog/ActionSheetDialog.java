/*
 * Bottom sheet built from a Dialog holding a vertical list of text rows, appended in call order.
 * setTitle adds an uncounted row, addSheetItem adds a numbered clickable row, and show() appends a
 * cancel row last and shows the dialog. Clicking a numbered row dismisses the dialog before
 * calling its listener.
 */
package com.tordarel.project.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的选项列表，点击某项回调它的序号（从 1 开始）
 */
public class ActionSheetDialog {
    private final Context context;
    private final Dialog dialog;
    private final LinearLayout sheetLayout;
    /**
     * Counts only sheet items, not the title or cancel rows, so the numbers start at 1.
     */
    private int itemCount;
    private TextView cancelItem;

    public ActionSheetDialog(Context context) {
        this.context = context;
        sheetLayout = new LinearLayout(context);
        sheetLayout.setOrientation(LinearLayout.VERTICAL);
        sheetLayout.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheetLayout);
    }

    public ActionSheetDialog builder() {
        Window window = dialog.getWindow();
        // Gives the sheet its bottom-anchored, full-width look; without this call, the dialog
        // keeps its default window placement.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // The title is an ordinary row with smaller text and no click listener.
        addItem(title, "#999999").setTextSize(14);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Captured per item; for example, a title followed by two items gives the items 1 and 2.
        final int which = ++itemCount;
        addItem(text, color.getColor()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        return this;
    }

    public void show() {
        // Removing the earlier cancel row keeps exactly one at the bottom when show() is called
        // again after more items are added.
        sheetLayout.removeView(cancelItem);
        cancelItem = addItem("取消", SheetItemColor.Text.getColor());
        cancelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private TextView addItem(String text, String color) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.parseColor(color));
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        // 14dp vertical padding, e.g. 28px at density 2.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        item.setPadding(0, padding, 0, padding);
        sheetLayout.addView(item);
        return item;
    }

    public enum SheetItemColor {
        /**
         * The only value; its hex string goes to Color.parseColor in addItem.
         */
        Text("#333333");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
