package com.evdelia.imusic;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelia.imusic.fragment.FragmentAlbum;
import com.evdelia.imusic.fragment.FragmentArtist;
import com.evdelia.imusic.fragment.FragmentFavorite;
import com.evdelia.imusic.fragment.FragmentPlaylist;
import com.evdelia.imusic.fragment.FragmentSong;
import com.evdelia.imusic.service.ServiceMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static com.evdelia.imusic.StartExample.launch;
import static com.evdelia.imusic.StartExample.list;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static String title(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startsOnSongsTabInRed() throws Exception {
        HomeActivity home = launch();
        assertEquals("Songs", title(home));
        int[] ids = {R.id.tv_song, R.id.tv_album, R.id.tv_artist, R.id.tv_playlist, R.id.tv_favorite};
        for (int id : ids)
            assertEquals(Color.parseColor(id == R.id.tv_song ? "#FF2E56" : "#898888"), ((TextView) home.findViewById(id)).getCurrentTextColor());
    }

    @Test
    public void tabsSwitchFragmentAndTitleOnce() throws Exception {
        HomeActivity home = launch();
        int[] ids = {R.id.ll_album, R.id.ll_artist, R.id.ll_playlist, R.id.ll_favorite, R.id.ll_song};
        String[] titles = {"Albums", "Artists", "Playlist", "Favorite", "Songs"};
        Class<?>[] fragments = {FragmentAlbum.class, FragmentArtist.class, FragmentPlaylist.class, FragmentFavorite.class, FragmentSong.class};
        for (int i = 0; i < 5; i++) {
            tap(home, ids[i]);
            assertEquals(titles[i], title(home));
            assertEquals(fragments[i], home.getSupportFragmentManager().findFragmentById(R.id.frame_home).getClass());
        }
        ((TextView) home.findViewById(R.id.tv_title)).setText("x");
        tap(home, R.id.ll_song);
        assertEquals("x", title(home));
    }

    @Test
    public void songsTabListsMediaStoreAndTapPlays() throws Exception {
        HomeActivity home = launch();
        assertEquals(3, list(home).getCount());
        assertEquals(3, home.getArrAllSong().size());
        list(home).performItemClick(null, 1, 0);
        MyApp app = home.getMyApp();
        assertEquals(home.getArrAllSong(), app.arrPlay);
        assertEquals(1, app.pos);
        Intent intent = shadowOf(home).getNextStartedService();
        assertEquals("start", intent.getAction());
        assertEquals(ServiceMusic.class.getName(), intent.getComponent().getClassName());
        app.random = true;
        app.resetArr(app.arrPlay);
        list(home).performItemClick(null, 2, 0);
        assertEquals(2, (int) app.arrIndex.get(app.pos));
    }

    @Test
    public void longPressTogglesFavoriteKeptAcrossStarts() throws Exception {
        HomeActivity home = launch();
        ListView lv = list(home);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 2, 0);
        assertEquals("[3]", home.getPreferences().getString("key_favorite", ""));
        tap(home, R.id.ll_favorite);
        assertEquals(1, list(home).getCount());
        list(home).performItemClick(null, 0, 0);
        assertEquals("Morning Tide", home.getMyApp().arrPlay.get(0).getTitle());
        home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(Arrays.asList(3L), home.getArrFavorite());
        ShadowLooper.idleMainLooper();
        lv = list(home);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 2, 0);
        assertTrue(home.getArrFavorite().isEmpty());
    }

    @Test
    public void albumsAndArtistsGroupSongsAndTapPlaysGroup() throws Exception {
        HomeActivity home = launch();
        tap(home, R.id.ll_album);
        assertEquals(2, list(home).getCount());
        list(home).performItemClick(null, 0, 0);
        assertEquals(2, home.getMyApp().arrPlay.size());
        tap(home, R.id.ll_artist);
        assertEquals("The Hollows", list(home).getItemAtPosition(1));
        list(home).performItemClick(null, 1, 0);
        assertEquals(1, home.getMyApp().arrPlay.size());
    }

    @Test
    public void barOpensPlayerOnlyWithQueue() throws Exception {
        HomeActivity home = launch();
        tap(home, R.id.ll_playing);
        assertNull(shadowOf(home).getNextStartedActivity());
        list(home).performItemClick(null, 0, 0);
        tap(home, R.id.ll_playing);
        assertEquals(PlayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
