package com.evdelia.imusic.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class DialogRate implements DialogInterface.OnClickListener {
    private Context context;
    private DialogCallBack dialogCallBack;
    private SharedPreferences preferences;

    public DialogRate(Context context, DialogCallBack dialogCallBack) {
        this.context = context;
        this.dialogCallBack = dialogCallBack;
        preferences = context.getSharedPreferences("share", Context.MODE_PRIVATE);
    }

    public boolean checkRated() {
        return preferences.getBoolean("key_rated", false);
    }

    public void show() {
        new AlertDialog.Builder(context).setMessage("Enjoying iMusic? Please rate it.")
                .setPositiveButton("Rate", this).setNegativeButton("Exit", this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            preferences.edit().putBoolean("key_rated", true).apply();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        }
        dialogCallBack.callBack();
    }

    public interface DialogCallBack {
        void callBack();
    }
}
