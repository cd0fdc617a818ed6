package com.evdelia.imusic;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelia.imusic.item.ItemSong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import mediastore.MediaStoreProvider;

// The README's start: songs into the media store stand-in, the launcher activity, the Songs tab.
// Its helpers serve the tests too.
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    // Songs 1 to 3, in title order; two share an album and an artist.
    static void addSongs() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        String[][] songs = {{"Glass Rain", "Ana Vey", "Coast"}, {"Low Lights", "Ana Vey", "Coast"}, {"Morning Tide", "The Hollows", "Night"}};
        for (String[] song : songs) {
            ContentValues values = new ContentValues();
            values.put("title", song[0]);
            values.put("artist", song[1]);
            values.put("album", song[2]);
            values.put("_data", "/music/" + song[0]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/" + song[0]), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    static HomeActivity launch() throws Exception {
        addSongs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evdelia.imusic");
        Activity home = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return (HomeActivity) home;
    }

    static ListView list(Activity home) {
        return (ListView) ((ViewGroup) home.findViewById(R.id.frame_home)).getChildAt(0);
    }

    @Test
    public void start() throws Exception {
        HomeActivity home = launch();
        System.out.println("Title: " + ((TextView) home.findViewById(R.id.tv_title)).getText());
        for (int i = 0; i < list(home).getCount(); i++) {
            ItemSong song = (ItemSong) list(home).getItemAtPosition(i);
            System.out.println("  " + song.getTitle() + " - " + song.getArtist());
        }
    }
}
