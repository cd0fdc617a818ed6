/*
 * Lists the saved playlists, read as JSON from the key_playlist preference, with a "New playlist"
 * row first. Tapping that row opens ActivityAddPlaylist to make a new playlist. Long-pressing any
 * other row opens the editor for that playlist by index, and tapping it plays its songs through
 * the album logic. A RESULT_OK from the editor makes the list be read again.
 */
package com.evdelia.imusic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdelia.imusic.ActivityAddPlaylist;
import com.evdelia.imusic.item.ItemPlaylist;
import com.evdelia.imusic.item.ItemSong;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FragmentPlaylist extends FragmentAlbum {
    private ArrayList<ItemPlaylist> arrPlaylist;

    @Override
    protected void readNames() {
        Type type = new TypeToken<ArrayList<ItemPlaylist>>() {
        }.getType();
        // A missing key gives an empty string, which Gson reads as null; that is why the fallback
        // below is needed.
        arrPlaylist = new Gson().fromJson(home.getPreferences().getString("key_playlist", ""), type);
        if (arrPlaylist == null)
            arrPlaylist = new ArrayList<>();

        arrName.add("New playlist");
        for (ItemPlaylist playlist : arrPlaylist)
            arrName.add(playlist.getName() + " (" + playlist.getArrId().size() + ")");
    }

    @Override
    protected boolean isIn(ItemSong song, int position) {
        // Row 0 is the New playlist entry, so row n maps to playlist n-1.
        return arrPlaylist.get(position - 1).getArrId().contains(song.getIdSong());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0)
            startActivityForResult(new Intent(home, ActivityAddPlaylist.class), 1);
        else
            super.onItemClick(parent, view, position, id);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0)
            return false;
        // Passes the playlist's index in the stored list as the "data" extra.
        startActivityForResult(new Intent(home, ActivityAddPlaylist.class).putExtra("data", position - 1), 1);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
            showList();
    }
}
