/*
 * Shows every loaded song in a ListView it creates itself, with favorites ticked. A tap plays, and
 * a long press toggles the song as a favorite. The song list is stored in HomeActivity; while it
 * is still null, this fragment starts AsyncTaskLoadMusic and shows the list once the result has
 * been stored. play either moves within the current queue or replaces it, then asks HomeActivity
 * to start playback.
 */
package com.evdelia.imusic.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evdelia.imusic.HomeActivity;
import com.evdelia.imusic.MyApp;
import com.evdelia.imusic.R;
import com.evdelia.imusic.adapter.AdapterAddPlaylist;
import com.evdelia.imusic.asynctask.AsyncTaskLoadMusic;
import com.evdelia.imusic.item.ItemSong;
import com.google.gson.Gson;

import java.util.ArrayList;

// The other tabs extend it. The songs are loaded once, by the first tab shown.
public class FragmentSong extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    protected HomeActivity home;
    protected ListView lv;
    /**
     * Holds the list last shown, so click positions index the same songs the rows display.
     */
    private ArrayList<ItemSong> arrSong;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        home = (HomeActivity) getActivity();
        lv = new ListView(home);
        lv.setOnItemClickListener(this);
        lv.setOnItemLongClickListener(this);
        if (home.getArrAllSong() != null)
            showList();
        else
            new AsyncTaskLoadMusic(home, new AsyncTaskLoadMusic.LoadComplete() {
                @Override
                public void readCallBack(ArrayList<ItemSong> arr) {
                    home.setArrAllSong(arr);
                    showList();
                }
            }).execute();
        return lv;
    }

    protected ArrayList<ItemSong> getSongs() {
        return home.getArrAllSong();
    }

    protected void showList() {
        arrSong = getSongs();
        lv.setAdapter(new AdapterAddPlaylist(home, R.layout.item_song, arrSong, home.getArrFavorite()));
    }

    protected void play(ArrayList<ItemSong> arr, int position) {
        // An empty group plays nothing and leaves the queue as it is.
        if (arr.isEmpty())
            return;
        MyApp myApp = home.getMyApp();
        // ArrayList.equals compares elements with equals, which ItemSong leaves as identity. So
        // only the same song objects in the same order count as the current queue; anything else
        // sets posStart and rebuilds the queue through resetArr.
        if (myApp.arrPlay.equals(arr))
            myApp.setPos(position);
        else {
            myApp.posStart = position;
            myApp.resetArr(arr);
        }
        home.startPlaySong();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        play(arrSong, position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Kept as a boxed Long so that remove(Object) matches by value instead of remove(int)
        // removing by index.
        Long idSong = arrSong.get(position).getIdSong();
        ArrayList<Long> arrFavorite = home.getArrFavorite();
        // remove succeeds only when the id was already a favorite; otherwise the id is added, so
        // one call toggles it.
        if (!arrFavorite.remove(idSong))
            arrFavorite.add(idSong);
        // The whole list is saved as JSON after each toggle, then the list is redrawn to update
        // the ticks.
        home.getPreferences().edit().putString("key_favorite", new Gson().toJson(arrFavorite)).apply();
        showList();
        return true;
    }
}
