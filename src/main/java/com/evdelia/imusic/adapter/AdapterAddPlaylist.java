package com.evdelia.imusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evdelia.imusic.R;
import com.evdelia.imusic.item.ItemSong;

import java.util.ArrayList;

// Songs with a mark on those whose id is in arrId.
public class AdapterAddPlaylist extends ArrayAdapter<ItemSong> {
    private int resource;
    private ArrayList<Long> arrId;

    public AdapterAddPlaylist(Context context, int resource, ArrayList<ItemSong> arrSong, ArrayList<Long> arrId) {
        super(context, resource, arrSong);
        this.resource = resource;
        this.arrId = arrId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ItemSong song = getItem(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(song.getTitle());
        ((TextView) view.findViewById(R.id.tv_song_artist)).setText(song.getArtist());
        view.findViewById(R.id.tv_check).setVisibility(arrId.contains(song.getIdSong()) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
