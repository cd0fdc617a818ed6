/*
 * Builds a list dialog from the shared equalizer in MusicController and reports back through
 * EqualizerResult once a preset has been chosen.
 */
package com.evdelia.imusic.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evdelia.imusic.until.MusicController;

// Lists the equalizer's presets; a choice applies it.
public class DialogCustomEqualizer extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    private EqualizerResult equalizerResult;

    public DialogCustomEqualizer(Context context, EqualizerResult equalizerResult) {
        super(context);
        this.equalizerResult = equalizerResult;
        // MusicController.mEqualizer must already exist when this is constructed.
        String[] arrPreset = new String[MusicController.mEqualizer.getNumberOfPresets()];
        for (short i = 0; i < arrPreset.length; i++)
            arrPreset[i] = MusicController.mEqualizer.getPresetName(i);
        setItems(arrPreset, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked index equals the preset number, because the names were added in preset
        // order. The caller then redraws from the new band levels.
        MusicController.mEqualizer.usePreset((short) which);
        equalizerResult.updateUI();
    }

    public interface EqualizerResult {
        void updateUI();
    }
}
