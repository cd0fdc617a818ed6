/*
 * play releases any previous player and equalizer and builds new ones for the song at the current
 * queue position. It then restores the saved band levels and starts playback. next and previous
 * move pos around the queue and call play. The player state is static and shared. The position,
 * repeat mode and play flag live in MyApp, and the completion listener reads them when a song
 * ends.
 */
package com.evdelia.imusic.until;

import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;

import com.evdelia.imusic.MyApp;

import java.io.IOException;

// The player and its equalizer, and the moves over MyApp's queue.
public class MusicController {
    public static Equalizer mEqualizer;
    public static MediaPlayer mediaPlayer;

    public static void play(final MyApp myApp) {
        if (mediaPlayer != null)
            mediaPlayer.release();
        if (mEqualizer != null)
            mEqualizer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // rep 2 plays the same song again, 1 goes round the order, 0 stops after its end.
                if (myApp.rep == 2)
                    play(myApp);
                else if (myApp.rep == 1 || myApp.pos < myApp.arrIndex.size() - 1)
                    next(myApp);
                else
                    myApp.isPlay = false;
            }
        });
        // The equalizer is tied to the new player's audio session, so it is rebuilt for each
        // player.
        mEqualizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        new ShareUntil(myApp).setEqualizer(mEqualizer);
        mEqualizer.setEnabled(myApp.enableEqualizer);
        try {
            // prepare runs synchronously; if it throws an IOException, isPlay is left false and
            // the player does not start.
            mediaPlayer.setDataSource(myApp.arrPlay.get(myApp.arrIndex.get(myApp.pos)).getPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            myApp.isPlay = true;
        } catch (IOException e) {
            myApp.isPlay = false;
        }
    }

    public static void next(MyApp myApp) {
        // Wraps past the end; with 3 songs, pos 2 goes to 0.
        myApp.pos = (myApp.pos + 1) % myApp.arrIndex.size();
        play(myApp);
    }

    public static void previous(MyApp myApp) {
        // Adding the queue size before the modulo keeps the result non-negative; with 3 songs, pos
        // 0 gives (0+3-1)%3 = 2.
        myApp.pos = (myApp.pos + myApp.arrIndex.size() - 1) % myApp.arrIndex.size();
        play(myApp);
    }

    public static void playPause(MyApp myApp) {
        // Needs a player already created by an earlier play call.
        myApp.isPlay = !myApp.isPlay;
        if (myApp.isPlay)
            mediaPlayer.start();
        else
            mediaPlayer.pause();
    }
}
