/*
 * Shows songs as checkable rows and ticks each row whose song id is in the given id list. The list
 * is held by reference, so changes made to it by the caller show on the next redraw. The row
 * layout passed as resource must be a CheckedTextView.
 */
package com.evdelia.imusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.evdelia.imusic.item.ItemSong;

import java.util.ArrayList;

public class AdapterAddPlaylist extends ArrayAdapter<ItemSong> {
    private ArrayList<Long> arrId;

    public AdapterAddPlaylist(Context context, int resource, ArrayList<ItemSong> arrSong, ArrayList<Long> arrId) {
        super(context, resource, arrSong);
        this.arrId = arrId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        view.setChecked(arrId.contains(getItem(position).getIdSong()));
        return view;
    }
}
