/*
 * Robolectric tests that drive the app from its launcher activity through the tabs, playback, the
 * playlist editor, the equalizer screen, the rate dialog and the ads. Results are checked through
 * views, the queue in MyApp, the static player and the "share" preferences. Setup runs async tasks
 * inline and seeds the media store, so every test sees the same three songs. The helpers find the
 * current tab's list, read text, click views and then drain the main looper. The tests share
 * static MusicController state, and one test clears the equalizer before use.
 */
package com.evdelia.imusic;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelia.imusic.service.ServiceMusic;
import com.evdelia.imusic.until.MusicController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Same preference file the app writes, so tests can seed stored keys and inspect them.
     */
    private final SharedPreferences share = RuntimeEnvironment.getApplication().getSharedPreferences("share", 0);

    // Songs 1 to 3 into the media store: Rain, Sun and Tide.
    @Before
    public void addSongs() {
        // Runs the music-loading task at once on the calling thread; idling the main looper then
        // delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Gives every data source a 1000 ms duration, so the shadow player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each string splits into title, artist and album.
        for (String song : new String[]{"Rain/Ana/Coast", "Sun/Ana/Coast", "Tide/Bo/Night"}) {
            ContentValues values = new ContentValues();
            for (int i = 0; i < 3; i++)
                values.put(new String[]{"title", "artist", "album"}[i], song.split("/")[i]);
            // Without is_music set, the app's query would skip the row.
            values.put("is_music", 1);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    // Starts the manifest's launcher activity.
    static HomeActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evdelia.imusic");
        // Checks that the manifest makes HomeActivity the launcher.
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Delivers the posted load result, so the song list is showing when the activity is
        // returned.
        ShadowLooper.idleMainLooper();
        return home;
    }

    static ListView list(Activity home) {
        // Each tab places its ListView as the first child of frame_home.
        return (ListView) ((ViewGroup) home.findViewById(R.id.frame_home)).getChildAt(0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(Activity activity, int... ids) {
        for (int id : ids)
            activity.findViewById(id).performClick();
        // Lets posted work, such as fragment changes after a tab tap, finish before the test
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void longPress(ListView lv, int position) {
        // Calls the long-press listener directly with a null row view; the handlers use only the
        // position.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, 0);
    }

    private static String queue(HomeActivity home) {
        // The queue as ItemSong strings: each title and artist joined by a newline.
        return home.getMyApp().arrPlay.toString();
    }

    private static void assertPlaying(HomeActivity home, int song) {
        // Compares the player's data source with the path of the loaded song at that index.
        assertEquals(DataSource.toDataSource(home.getArrAllSong().get(song).getPath()), shadowOf(MusicController.mediaPlayer).getDataSource());
    }

    @Test
    public void startsOnSongsTabInRed() {
        HomeActivity home = launch();
        assertEquals("Songs", text(home, R.id.tv_title));
        // The active tab's text is red and the other tabs' text is grey.
        assertEquals(0xFFFF2E56, ((TextView) home.findViewById(R.id.tv_song)).getCurrentTextColor());
        assertEquals(0xFF898888, ((TextView) home.findViewById(R.id.tv_album)).getCurrentTextColor());
    }

    @Test
    public void tabsSwitchFragmentAndTitleOnce() {
        HomeActivity home = launch();
        // Visits every tab, ending back on Songs.
        for (int id : new int[]{R.id.ll_album, R.id.ll_artist, R.id.ll_playlist, R.id.ll_favorite, R.id.ll_song}) {
            tap(home, id);
            // FragmentAlbum for "Albums" and so on.
            String name = "Fragment" + text(home, R.id.tv_title).replaceAll("s$", "");
            assertEquals(name, home.getSupportFragmentManager().findFragmentById(R.id.frame_home).getClass().getSimpleName());
        }
        ((TextView) home.findViewById(R.id.tv_title)).setText("x");
        // A tap on the tab already showing must not rewrite the title.
        tap(home, R.id.ll_song);
        assertEquals("x", text(home, R.id.tv_title));
    }

    @Test
    public void songsTabListsSongsAndTapQueuesThem() {
        HomeActivity home = launch();
        // Tapping the second song queues the whole list and sends the start action to the service.
        list(home).performItemClick(null, 1, 0);
        assertEquals("[Rain\nAna, Sun\nAna, Tide\nBo]", queue(home));
        assertEquals("start", shadowOf(home).getNextStartedService().getAction());
    }

    @Test
    public void longPressTogglesFavoriteKeptAcrossStarts() {
        HomeActivity home = launch();
        // Long-pressing Tide makes it a favorite, so the Favorites tab lists only Tide.
        longPress(list(home), 2);
        tap(home, R.id.ll_favorite);
        list(home).performItemClick(null, 0, 0);
        assertEquals("[Tide\nBo]", queue(home));
        // A fresh launch reads the saved favorite, so long-pressing Tide again removes it and
        // saves an empty list.
        home = launch();
        longPress(list(home), 2);
        assertEquals("[]", share.getString("key_favorite", ""));
    }

    @Test
    public void albumsAndArtistsGroupSongsAndTapPlaysGroup() {
        HomeActivity home = launch();
        tap(home, R.id.ll_album);
        // Row 0 of Albums is Coast, first seen, which holds Rain and Sun.
        list(home).performItemClick(null, 0, 0);
        assertEquals("[Rain\nAna, Sun\nAna]", queue(home));
        tap(home, R.id.ll_artist);
        // Row 1 of Artists is Bo, which holds only Tide.
        list(home).performItemClick(null, 1, 0);
        assertEquals("[Tide\nBo]", queue(home));
    }

    @Test
    public void serviceAndPlayerPlayTheQueueAsRepeatSays() {
        HomeActivity home = launch();
        // With nothing queued yet, the playing tab starts no activity.
        tap(home, R.id.ll_playing);
        assertNull(shadowOf(home).getNextStartedActivity());
        // Checks that the new player's equalizer takes band 0 from the preferences when play runs.
        share.edit().putInt("key_band_0", 700).commit();
        list(home).performItemClick(null, 1, 0);
        // Starts the service by hand with the intent the activity sent, which plays Sun at
        // position 1.
        Robolectric.buildService(ServiceMusic.class, shadowOf(home).getNextStartedService()).create().startCommand(0, 1);
        assertPlaying(home, 1);
        assertEquals(700, MusicController.mEqualizer.getBandLevel((short) 0));
        tap(home, R.id.ll_playing);
        // Opens the player screen from the intent HomeActivity started.
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Starting from Sun: next gives Tide, next wraps to Rain, previous goes back to Tide, play
        // pauses, shuffle is pressed twice, and repeat moves from off to all.
        tap(play, R.id.bt_next, R.id.bt_next, R.id.bt_previous, R.id.bt_play, R.id.bt_shuffle, R.id.bt_shuffle, R.id.bt_repeat);
        assertFalse(MusicController.mediaPlayer.isPlaying());
        assertEquals("Tide\nBo", text(play, R.id.tv_play_title));
        // With repeat set to all, playback moves on from the last song, Tide at 2, to Rain at 0.
        shadowOf(MusicController.mediaPlayer).invokeCompletionListener();
        assertPlaying(home, 0);
        // With repeat set to one, Rain is replayed when it ends.
        tap(play, R.id.bt_repeat);
        shadowOf(MusicController.mediaPlayer).invokeCompletionListener();
        assertPlaying(home, 0);
        // The equalizer button opens the settings screen.
        tap(play, R.id.bt_equalizer);
        assertEquals(ActivitySetting.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playlistTabPlaysEditsAndRereadsAfterSave() {
        // One saved playlist, Mix, holding only song id 3, which is Tide.
        share.edit().putString("key_playlist", "[{\"name\":\"Mix\",\"arrId\":[3],\"uri\":\"u\"}]").commit();
        HomeActivity home = launch();
        tap(home, R.id.ll_playlist);
        // Row 1 is Mix, because row 0 is New playlist.
        list(home).performItemClick(null, 1, 0);
        assertEquals("[Tide\nBo]", queue(home));
        longPress(list(home), 1);
        // The editor receives playlist index 0 through this intent.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivityAddPlaylist add = Robolectric.buildActivity(ActivityAddPlaylist.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.edt_name_playlist)).setText("Best");
        // Saves the playlist under its new name in the editor.
        tap(add, R.id.tv_add);
        // Returning RESULT_OK makes the tab read the stored playlists again, so it shows the new
        // name and song count.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("Best (1)", list(home).getItemAtPosition(1));
    }

    @Test
    public void addPlaylistChecksNameAndSongsThenSaves() {
        // Started with no extra, the editor makes a new playlist.
        ActivityAddPlaylist add = Robolectric.setupActivity(ActivityAddPlaylist.class);
        ShadowLooper.idleMainLooper();
        // Save is refused first because the name is empty, then because no songs are chosen.
        tap(add, R.id.tv_add);
        assertEquals("Name is Empty", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_name_playlist)).setText("Mix");
        tap(add, R.id.tv_add);
        assertEquals("Song is Empty", ShadowToast.getTextOfLatestToast());
        // The uri the picker returns ends up in the saved playlist.
        tap(add, R.id.im_add_playlist);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("i")));
        // Each tap toggles a row: rows 0 and 2 end checked, and row 1 is checked then unchecked,
        // leaving ids 1 and 3.
        for (int i : new int[]{0, 2, 1, 1})
            ((ListView) add.findViewById(R.id.lv_add_playlist)).performItemClick(null, i, 0);
        tap(add, R.id.tv_add);
        assertEquals("[{\"name\":\"Mix\",\"arrId\":[1,3],\"uri\":\"i\"}]", share.getString("key_playlist", ""));
        assertTrue(add.isFinishing());
    }

    @Test
    public void equalizerShowsSavedLevelsAndDrivesBands() {
        // Clears any equalizer left by an earlier test, so the screen finds no music playing.
        MusicController.mEqualizer = null;
        // A saved 2100 against a bar middle of 1500 reads as 6 dB.
        share.edit().putInt("key_band_0", 2100).commit();
        ActivitySetting setting = Robolectric.setupActivity(ActivitySetting.class);
        assertEquals("6 dB", text(setting, R.id.tv_change_1));
        tap(setting, R.id.tv_more_equalizer);
        assertEquals("Please play music", ShadowToast.getTextOfLatestToast());
        // With an equalizer present, touches on the second bar drive band 1.
        Equalizer equalizer = MusicController.mEqualizer = new Equalizer(0, 1);
        // A press at y 0 is the top of the bar and gives its maximum of 3000. That sets band 1 to
        // 1500 and is saved as progress 3000.
        setting.findViewById(R.id.sb_2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        setting.findViewById(R.id.sb_2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(1500, equalizer.getBandLevel((short) 1));
        assertEquals(3000, share.getInt("key_band_1", 0));
        // Enables the equalizer and then opens the preset list.
        tap(setting, R.id.im_enable_equalizer, R.id.tv_more_equalizer);
        assertTrue(equalizer.getEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksToRateOrFinishes() {
        // Tries Exit and then Rate; both must close the home screen.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            HomeActivity home = launch();
            home.onBackPressed();
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(home.isFinishing());
        }
        // Rate opened the app's store page.
        assertEquals("market://details?id=com.evdelia.imusic", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Once the app has been rated, back finishes without showing the dialog.
        HomeActivity home = launch();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void interstitialShownOnResumeAndLoadedAgainAfterClose() {
        // With no key_item saved, no interstitial is made.
        assertNull(ReflectionHelpers.getField(launch(), "iad"));
        // Once key_item is present, HomeActivity builds an interstitial.
        share.edit().putString("key_item", "{\"fu\":\"cahu1\"}").commit();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        InterstitialAd iad = ReflectionHelpers.getField(home.get(), "iad");
        // Keeps the activity's own listener, then swaps in a blank one so that closing the ad can
        // be triggered by hand.
        AdListener loadAgain = ReflectionHelpers.getField(iad, "listener");
        iad.setAdListener(new AdListener());
        // After a pause and resume the ad no longer reports as loaded; the activity's close
        // handler then loads it again.
        home.pause().resume();
        assertFalse(iad.isLoaded());
        loadAgain.onAdClosed();
        assertTrue(iad.isLoaded());
    }
}
