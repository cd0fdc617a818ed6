/*
 * Saves and restores equalizer band levels under key_band_0 onward in the "share" preferences.
 * Levels can be saved from seek bars or from a live Equalizer, and read back into either.
 */
package com.evdelia.imusic.until;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.widget.TextView;

import com.evdelia.imusic.custom.VerticalSeekBar;

// Band levels are saved as bar progress: the level less the range's low end.
public class ShareUntil {
    private SharedPreferences preferences;

    public ShareUntil(Context context) {
        preferences = context.getSharedPreferences("share", Context.MODE_PRIVATE);
    }

    public void saveEqualizer(VerticalSeekBar[] sbEqualizer) {
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < sbEqualizer.length; i++)
            editor.putInt("key_band_" + i, sbEqualizer[i].getProgress());
        editor.apply();
    }

    public void saveEqualizer(Equalizer equalizer) {
        SharedPreferences.Editor editor = preferences.edit();
        // Saved as an offset from the low end of the range. For example, if the low end is -1500,
        // level 0 is saved as 1500 and read back as 0.
        short min = equalizer.getBandLevelRange()[0];
        // Covers bands 0 to 4.
        for (short i = 0; i < 5; i++)
            editor.putInt("key_band_" + i, equalizer.getBandLevel(i) - min);
        editor.apply();
    }

    public void setProgressSb(VerticalSeekBar[] sbEqualizer, TextView[] tvEqualizer) {
        for (int i = 0; i < sbEqualizer.length; i++) {
            int middle = sbEqualizer[i].getMax() / 2;
            // A band with nothing saved defaults to the bar's middle.
            int progress = preferences.getInt("key_band_" + i, middle);
            sbEqualizer[i].setProgress(progress);
            // The bar's midpoint counts as 0 dB and the label uses integer division by 100. So
            // progress 2100 with a middle of 1500 shows 6 dB.
            tvEqualizer[i].setText((progress - middle) / 100 + " dB");
        }
    }

    // With nothing saved, a band is set to 0.
    public void setEqualizer(Equalizer equalizer) {
        short min = equalizer.getBandLevelRange()[0];
        for (short i = 0; i < 5; i++)
            equalizer.setBandLevel(i, (short) (preferences.getInt("key_band_" + i, -min) + min));
    }
}
