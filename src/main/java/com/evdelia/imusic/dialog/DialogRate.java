/*
 * Keeps a rated flag in the "share" preferences. checkRated reads this flag, and choosing Rate
 * sets it before opening the store. The callback runs after either button; on the positive path it
 * runs after the store intent has been started.
 */
package com.evdelia.imusic.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

// Asks to rate; either choice ends in callBack, and rating opens the app's store page.
public class DialogRate extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    private DialogCallBack dialogCallBack;
    private SharedPreferences preferences;

    public DialogRate(Context context, DialogCallBack dialogCallBack) {
        super(context);
        this.dialogCallBack = dialogCallBack;
        // Uses the same preference file as the rest of the app, so this flag sits beside the
        // favorite, playlist and equalizer keys.
        preferences = context.getSharedPreferences("share", Context.MODE_PRIVATE);
        setMessage("Rate iMusic?").setPositiveButton("Rate", this).setNegativeButton("Exit", this);
    }

    public boolean checkRated() {
        return preferences.getBoolean("key_rated", false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            preferences.edit().putBoolean("key_rated", true).apply();
            // The store link is built from the running package name.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
        }
        dialogCallBack.callBack();
    }

    public interface DialogCallBack {
        void callBack();
    }
}
