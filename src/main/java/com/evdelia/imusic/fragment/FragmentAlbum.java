/*
 * Groups the loaded songs by a name (the album here) and lists each distinct name once, in the
 * order first seen. Tapping a row queues every song whose name matches that row and plays from the
 * first of them. Subclasses change the grouping through getName, readNames and isIn, all of which
 * treat list positions as indexes into arrName.
 */
package com.evdelia.imusic.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evdelia.imusic.item.ItemSong;

import java.util.ArrayList;

public class FragmentAlbum extends FragmentSong {
    protected ArrayList<String> arrName = new ArrayList<>();

    protected String getName(ItemSong song) {
        return song.getAlbum();
    }

    protected void readNames() {
        for (ItemSong song : home.getArrAllSong())
            if (!arrName.contains(getName(song)))
                arrName.add(getName(song));
    }

    protected boolean isIn(ItemSong song, int position) {
        return arrName.get(position).equals(getName(song));
    }

    @Override
    protected void showList() {
        // Cleared first, so calling showList again does not stack duplicate names.
        arrName.clear();
        readNames();
        lv.setAdapter(new ArrayAdapter<>(home, android.R.layout.simple_list_item_1, arrName));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<ItemSong> arr = new ArrayList<>();
        for (ItemSong song : home.getArrAllSong())
            if (isIn(song, position))
                arr.add(song);
        play(arr, 0);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unhandled, so group rows have no favorite toggle.
        return false;
    }
}
