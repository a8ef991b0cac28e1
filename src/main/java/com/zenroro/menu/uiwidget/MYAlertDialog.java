/*
 * Gathers the title, message and buttons on one AlertDialog.Builder and creates the dialog only in
 * show. dismiss acts on whichever dialog show produced last.
 */
package com.zenroro.menu.uiwidget;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A titled alert with a message and up to two buttons, built up before show().
 */
public class MYAlertDialog {

    private final AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;

    public MYAlertDialog(Context context, String title) {
        mBuilder = new AlertDialog.Builder(context).setTitle(title);
    }

    public void setMessage(String message) {
        mBuilder.setMessage(message);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
    }

    public void show() {
        // Each call builds and shows a new dialog from the same builder, and only the latest one
        // is kept for dismiss.
        mDialog = mBuilder.show();
    }

    public void dismiss() {
        // dismiss before any show does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
