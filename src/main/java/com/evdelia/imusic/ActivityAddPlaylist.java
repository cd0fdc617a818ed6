/*
 * Creates a new playlist, or edits an existing one chosen by the index in the intent extra "data".
 * Playlists are stored as one JSON list in shared preferences under "key_playlist". getArr loads
 * that list and picks the song ids and cover URI to work on. initView fills the form and loads
 * songs in the background into a selectable list, and onItemClick toggles song ids in the
 * selection. onClick either opens an image picker or checks the form and writes the whole list
 * back, and a picked cover arrives in onActivityResult.
 */
package com.evdelia.imusic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdelia.imusic.adapter.AdapterAddPlaylist;
import com.evdelia.imusic.asynctask.AsyncTaskLoadMusic;
import com.evdelia.imusic.item.ItemPlaylist;
import com.evdelia.imusic.item.ItemSong;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ActivityAddPlaylist extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Index of the playlist being edited in arrPlaylist, or -1 when a new one is being created.
     */
    private int pos;
    private ArrayList<ItemPlaylist> arrPlaylist;
    private ArrayList<ItemSong> arrSong;
    private ArrayList<Long> arrId;
    private AdapterAddPlaylist adapterAddPlaylist;
    /**
     * Cover image URI as a string; it is empty until an image is picked or an existing playlist's
     * URI is loaded.
     */
    private String uri;
    private ImageView imPlaylist;
    private EditText edtName;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_playlist);

        Intent intent = getIntent();
        // A missing intent and a missing "data" extra both leave pos at -1, which means create
        // mode.
        if (intent == null)
            pos = -1;
        else
            pos = intent.getIntExtra("data", -1);
        getArr();
        initView();
    }

    private void getArr() {
        preferences = getSharedPreferences("share", MODE_PRIVATE);
        Type type = new TypeToken<ArrayList<ItemPlaylist>>() {
        }.getType();
        // With nothing saved the default "" is parsed, and Gson gives null for empty input, so the
        // check below supplies an empty list.
        arrPlaylist = new Gson().fromJson(preferences.getString("key_playlist", ""), type);

        if (arrPlaylist == null)
            arrPlaylist = new ArrayList<>();

        // Example: pos 2 takes the third saved playlist's ids and URI, while pos -1 starts with no
        // ids and no cover. Any other pos must be a valid index into arrPlaylist.
        if (pos == -1) {
            arrId = new ArrayList<>();
            uri = "";
        } else {
            arrId = arrPlaylist.get(pos).getArrId();
            uri = arrPlaylist.get(pos).getUri();
        }
    }

    private void initView() {
        TextView tvAdd = findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);

        if (pos != -1)
            tvAdd.setText("Edit");

        imPlaylist = findViewById(R.id.im_add_playlist);
        imPlaylist.setOnClickListener(this);

        edtName = findViewById(R.id.edt_name_playlist);

        if (pos != -1) {
            Glide.with(this).load(arrPlaylist.get(pos).getUri()).placeholder(R.drawable.ic_no_album).into(imPlaylist);
            edtName.setText(arrPlaylist.get(pos).getName());
        }

        // Songs load off the UI thread. The list view gets its adapter and click listener only
        // when the callback delivers a non-empty list, so with no songs nothing can be selected.
        AsyncTaskLoadMusic asyncTaskLoadMusic = new AsyncTaskLoadMusic(this, new AsyncTaskLoadMusic.LoadComplete() {
            @Override
            public void readCallBack(ArrayList<ItemSong> arr) {
                if (arr != null && arr.size() > 0) {
                    arrSong = new ArrayList<>(arr);
                    ListView lv = findViewById(R.id.lv_add_playlist);
                    // The adapter gets the same arrId list that onItemClick changes, and
                    // notifyDataSetChanged there redraws it after each toggle.
                    adapterAddPlaylist = new AdapterAddPlaylist(ActivityAddPlaylist.this, R.layout.item_song, arrSong, arrId);
                    lv.setAdapter(adapterAddPlaylist);
                    lv.setOnItemClickListener(ActivityAddPlaylist.this);
                }
            }
        });
        asyncTaskLoadMusic.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap toggles membership. Example: with arrId [5, 9], tapping song 9 gives [5], and then
        // tapping song 3 gives [5, 3].
        boolean check = true;
        for (int i = 0; i < arrId.size(); i++) {
            if (arrId.get(i) == arrSong.get(position).getIdSong()) {
                check = false;
                // Removal is by index, and the loop stops right after it, so it never keeps
                // walking the shifted list.
                arrId.remove(i);
                break;
            }
        }
        if (check)
            arrId.add(arrSong.get(position).getIdSong());

        adapterAddPlaylist.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Any click other than tv_add comes from the cover image. Request code 1 is matched in
        // onActivityResult.
        if (v.getId() != R.id.tv_add) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, 1);
        } else {
            String name = edtName.getText().toString();
            // Saving needs a non-empty name and at least one selected song. Either failure only
            // shows a toast and keeps the screen open.
            if (name.isEmpty())
                Toast.makeText(this, "Name is Empty", Toast.LENGTH_SHORT).show();
            else if (arrId.size() == 0)
                Toast.makeText(this, "Song is Empty", Toast.LENGTH_SHORT).show();
            else {
                // Edit mode overwrites the name and URI of the existing entry, while create mode
                // appends a new playlist with the selected ids.
                if (pos != -1) {
                    arrPlaylist.get(pos).setName(name);
                    arrPlaylist.get(pos).setUri(uri);
                } else
                    arrPlaylist.add(new ItemPlaylist(name, arrId, uri));

                // The whole list is serialized again and replaces the stored JSON. RESULT_OK then
                // tells the caller that something was saved.
                preferences.edit().putString("key_playlist", new Gson().toJson(arrPlaylist)).apply();
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request code 1 replaces uri, and a cancelled pick keeps the
        // previous cover. The new image shows at once but is stored only when the playlist is
        // saved.
        if (resultCode == RESULT_OK && requestCode == 1) {
            uri = data.getData().toString();
            Glide.with(this).load(uri).placeholder(R.drawable.ic_no_album).into(imPlaylist);
        }
    }
}
