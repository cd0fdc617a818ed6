/*
 * Lists only the loaded songs whose ids are in the favorite list, keeping the loaded order. Tap
 * and long-press handling come unchanged from FragmentSong.
 */
package com.evdelia.imusic.fragment;

import com.evdelia.imusic.item.ItemSong;

import java.util.ArrayList;

public class FragmentFavorite extends FragmentSong {
    @Override
    protected ArrayList<ItemSong> getSongs() {
        ArrayList<ItemSong> arr = new ArrayList<>();
        for (ItemSong song : home.getArrAllSong())
            if (home.getArrFavorite().contains(song.getIdSong()))
                arr.add(song);
        return arr;
    }
}
