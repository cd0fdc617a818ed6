// Stand-in for the maker's library (not served here): the ad item stored as JSON under
// "key_item" in the app's "share" preferences, or null when none is stored.
package com.home.lib.until;

import android.content.Context;

import com.google.gson.Gson;
import com.home.lib.item.ItemAdm;

public class ShareUntil {
    private Context context;

    public ShareUntil(Context context) {
        this.context = context;
    }

    public ItemAdm getItem() {
        return new Gson().fromJson(context.getSharedPreferences("share", 0).getString("key_item", null), ItemAdm.class);
    }
}
