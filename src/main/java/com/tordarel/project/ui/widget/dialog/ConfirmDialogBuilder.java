/*
 * Builds a message dialog with up to two buttons through chained calls that each return the same
 * object and pass their values to one AlertDialog.Builder; each button's View.OnClickListener is
 * wrapped so that a dialog click reaches it with the pressed Button view.
 */
package com.tordarel.project.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 确认对话框：一段提示，是 / 否 两个按钮
 */
public class ConfirmDialogBuilder {
    private final AlertDialog.Builder builder;

    public ConfirmDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Returns this object itself, not a new builder, so a chain may start with it.
     */
    public ConfirmDialogBuilder builder() {
        return this;
    }

    public ConfirmDialogBuilder setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public ConfirmDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, click(listener));
        return this;
    }

    public ConfirmDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, click(listener));
        return this;
    }

    public void show() {
        builder.show();
    }

    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cast holds because the dialog came from AlertDialog.Builder, and getButton
                // maps which to that Button.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
