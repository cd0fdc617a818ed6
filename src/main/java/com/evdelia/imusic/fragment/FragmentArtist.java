/*
 * Same grouping and playback as for albums, keyed by each song's artist instead.
 */
package com.evdelia.imusic.fragment;

import com.evdelia.imusic.item.ItemSong;

public class FragmentArtist extends FragmentAlbum {
    @Override
    protected String getName(ItemSong song) {
        return song.getArtist();
    }
}
