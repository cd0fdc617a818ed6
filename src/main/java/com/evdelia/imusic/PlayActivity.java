/*
 * Screen for the song now playing. Each button changes state held in MyApp, either directly or
 * through MusicController, and updateUI then redraws the title and the button labels from that
 * shared state. onResume also redraws, so the screen shows current values when the user returns
 * from settings or playback has moved on elsewhere.
 */
package com.evdelia.imusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdelia.imusic.item.ItemSong;
import com.evdelia.imusic.until.MusicController;

// The buttons call onClick from the layout.
public class PlayActivity extends BaseActivity {
    /**
     * These labels are indexed by myApp.rep, so rep must stay within 0 to 2.
     */
    private String[] arrRepeat = {"Repeat: off", "Repeat: all", "Repeat: one"};
    private MyApp myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        myApp = (MyApp) getApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_previous:
                MusicController.previous(myApp);
                break;
            case R.id.bt_play:
                MusicController.playPause(myApp);
                break;
            case R.id.bt_next:
                MusicController.next(myApp);
                break;
            case R.id.bt_shuffle:
                myApp.setRandom();
                break;
            case R.id.bt_repeat:
                // Cycles repeat through 0, 1 and 2 and back again; for example, from 2 the step
                // (2+1)%3 gives 0.
                myApp.rep = (myApp.rep + 1) % 3;
                break;
            default:
                // Any other button, such as the equalizer one, opens the settings screen.
                startActivity(new Intent(this, ActivitySetting.class));
        }
        updateUI();
    }

    private void updateUI() {
        // The queue position pos indexes arrIndex, which maps it to a song in arrPlay. This needs
        // a non-empty queue with pos in range.
        ItemSong song = myApp.arrPlay.get(myApp.arrIndex.get(myApp.pos));
        setText(R.id.tv_play_title, song.getTitle() + "\n" + song.getArtist());
        setText(R.id.bt_play, myApp.isPlay ? "Pause" : "Play");
        setText(R.id.bt_shuffle, myApp.random ? "Shuffle: on" : "Shuffle: off");
        setText(R.id.bt_repeat, arrRepeat[myApp.rep]);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
