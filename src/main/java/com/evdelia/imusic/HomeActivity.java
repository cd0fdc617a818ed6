/*
 * Main screen with a five-tab bar for songs, albums, artists, playlists and favorites, each shown
 * as a fragment swapped into frame_home. It loads favorite song ids from shared preferences and
 * keeps a copy of the song list supplied once through setArrAllSong. It exposes these, the
 * preferences, MyApp and a service-start helper to other code. When stored ad settings exist, an
 * interstitial ad is loaded, shown on resume once ready, and reloaded after each close. Back exits
 * at once if the app was rated; otherwise a rate dialog is shown, and its callback finishes the
 * activity.
 */
package com.evdelia.imusic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.home.lib.item.ItemAdm;
import com.home.lib.until.ShareUntil;
import com.evdelia.imusic.dialog.DialogRate;
import com.evdelia.imusic.fragment.FragmentAlbum;
import com.evdelia.imusic.fragment.FragmentArtist;
import com.evdelia.imusic.fragment.FragmentFavorite;
import com.evdelia.imusic.fragment.FragmentPlaylist;
import com.evdelia.imusic.fragment.FragmentSong;
import com.evdelia.imusic.item.ItemSong;
import com.evdelia.imusic.service.ServiceMusic;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab container ids in display order. Index i matches tvMode[i], imMode[i] and the id arrays
     * built in initView.
     */
    private int[] idLayout = {R.id.ll_song, R.id.ll_album, R.id.ll_artist, R.id.ll_playlist, R.id.ll_favorite};

    private FragmentSong fragmentSong;
    private FragmentAlbum fragmentAlbum;
    private FragmentArtist fragmentArtist;
    private FragmentPlaylist fragmentPlaylist;
    private FragmentFavorite fragmentFavorite;

    private TextView[] tvMode;
    private ImageView[] imMode;
    private MyApp myApp;
    /**
     * View id of the selected tab container. It starts at 0, which no view id uses, so the first
     * selection always goes through.
     */
    private int status;
    private ArrayList<Long> arrFavorite;
    private ArrayList<ItemSong> arrAllSong;
    private TextView tvTitle;
    private SharedPreferences preferences;
    private InterstitialAd iad;

    /**
     * Only the first call stores a copy and later calls are ignored. That first call needs a
     * non-null list, because the copy constructor rejects null.
     */
    public void setArrAllSong(ArrayList<ItemSong> arrSong) {
        if (arrAllSong == null)
            arrAllSong = new ArrayList<>(arrSong);
    }

    public ArrayList<ItemSong> getArrAllSong() {
        return arrAllSong;
    }

    /**
     * Returns the live list, so a caller's edits change what this activity holds. Nothing here
     * writes the list back to preferences.
     */
    public ArrayList<Long> getArrFavorite() {
        return arrFavorite;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        myApp = (MyApp) getApplication();
        initArr();
        initView();

        ShareUntil shareUntil = new ShareUntil(this);
        ItemAdm itemAdm = shareUntil.getItem();
        if (itemAdm != null) {
            iad = new InterstitialAd(this);
            // The ad unit id is the stored fu value with every "hu" replaced by "/".
            iad.setAdUnitId(itemAdm.fu.replace("hu", "/"));
            loadAd();
            // The ad is reloaded after each close, so a fresh one can be ready for the next
            // onResume.
            iad.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadAd();
                }
            });
        }
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);
    }

    private void initArr() {
        preferences = getSharedPreferences("share", MODE_PRIVATE);
        String json = preferences.getString("key_favorite", "");
        // When nothing is saved the result is an empty list, and JSON is parsed only when present.
        if (json.isEmpty())
            arrFavorite = new ArrayList<>();
        else {
            Type type = new TypeToken<ArrayList<Long>>() {
            }.getType();
            arrFavorite = new Gson().fromJson(json, type);
        }
    }

    private void initView() {
        int[] idImage = {R.id.im_song, R.id.im_album, R.id.im_artist, R.id.im_playlist, R.id.im_favorite};
        int[] idText = {R.id.tv_song, R.id.tv_album, R.id.tv_artist, R.id.tv_playlist, R.id.tv_favorite};
        tvMode = new TextView[5];
        imMode = new ImageView[5];

        for (int i = 0; i < idImage.length; i++) {
            findViewById(idLayout[i]).setOnClickListener(this);
            tvMode[i] = findViewById(idText[i]);
            imMode[i] = findViewById(idImage[i]);
        }
        findViewById(R.id.ll_playing).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        // Selects the songs tab at startup, which shows FragmentSong and highlights its icon and
        // label.
        setColorImageText(R.id.ll_song);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_playing:
                // The player opens only when MyApp's play queue has songs; otherwise the tap does
                // nothing.
                if (myApp.arrPlay != null && myApp.arrPlay.size() > 0)
                    startActivity(new Intent(this, PlayActivity.class));
                break;
            // Every other click registered here comes from a tab container, and its view id
            // selects the tab.
            default:
                setColorImageText(v.getId());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The interstitial shows on every resume that finds a loaded ad, including returns from
        // other screens.
        if (iad != null && iad.isLoaded())
            iad.show();
    }

    private void setColorImageText(int idView) {
        // Tapping the tab that is already selected does nothing, so the same fragment is not
        // replaced again.
        if (status != idView) {
            status = idView;
            for (int i = 0; i < idLayout.length; i++) {
                if (idLayout[i] == idView) {
                    tvMode[i].setTextColor(Color.parseColor("#FF2E56"));
                    imMode[i].setColorFilter(Color.parseColor("#FF2E56"));
                } else {
                    tvMode[i].setTextColor(Color.parseColor("#898888"));
                    imMode[i].setColorFilter(Color.parseColor("#898888"));
                }
            }
            switch (idView) {
                case R.id.ll_song:
                    // Fragments are created on first use and then reused, so each tab keeps one
                    // instance. replace swaps out whatever fragment held frame_home before.
                    if (fragmentSong == null)
                        fragmentSong = new FragmentSong();
                    showFragment(fragmentSong);
                    tvTitle.setText("Songs");
                    break;
                case R.id.ll_album:
                    if (fragmentAlbum == null)
                        fragmentAlbum = new FragmentAlbum();
                    showFragment(fragmentAlbum);
                    tvTitle.setText("Albums");
                    break;
                case R.id.ll_artist:
                    if (fragmentArtist == null)
                        fragmentArtist = new FragmentArtist();
                    showFragment(fragmentArtist);
                    tvTitle.setText("Artists");
                    break;
                case R.id.ll_playlist:
                    tvTitle.setText("Playlist");
                    if (fragmentPlaylist == null)
                        fragmentPlaylist = new FragmentPlaylist();
                    showFragment(fragmentPlaylist);
                    break;
                case R.id.ll_favorite:
                    tvTitle.setText("Favorite");
                    if (fragmentFavorite == null)
                        fragmentFavorite = new FragmentFavorite();
                    showFragment(fragmentFavorite);
                    break;
            }
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_home, fragment);
        transaction.commit();
    }

    public MyApp getMyApp() {
        return myApp;
    }

    public void startPlaySong() {
        Intent intent = new Intent(this, ServiceMusic.class);
        // The service receives the action string "start" and handles it.
        intent.setAction("start");
        startService(intent);
    }

    @Override
    public void onBackPressed() {
        DialogRate dialogRate = new DialogRate(this, new DialogRate.DialogCallBack() {
            @Override
            public void callBack() {
                finish();
            }
        });

        // checkRated decides the path: the normal back action if already rated, or the rate dialog
        // if not.
        if (dialogRate.checkRated())
            super.onBackPressed();
        else
            dialogRate.show();
    }
}
