/*
 * Shows a yes/no dialog for leaving the hosting Activity. The positive button finishes that
 * Activity, and the negative button has no listener, so it only dismisses the dialog.
 */
package com.lannevel.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 功能：退出确认对话框，确定则关闭当前Activity，取消则关闭对话框
 */
public class BackDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.back_message)
                .setPositiveButton(R.string.back_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The host is looked up when the button is clicked. MainScreenTest shows
                        // the dialog from MainActivity's back key under the tag "BackDialog" and
                        // checks that only this button finishes it.
                        getActivity().finish();
                    }
                })
                .setNegativeButton(R.string.back_cancel, null)
                .create();
    }
}
