package com.evdelia.imusic.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evdelia.imusic.until.MusicController;

public class DialogCustomEqualizer extends Dialog implements AdapterView.OnItemClickListener {
    private EqualizerResult equalizerResult;

    public DialogCustomEqualizer(Context context, EqualizerResult equalizerResult) {
        super(context);
        this.equalizerResult = equalizerResult;
        String[] arrPreset = new String[MusicController.mEqualizer.getNumberOfPresets()];
        for (short i = 0; i < arrPreset.length; i++)
            arrPreset[i] = MusicController.mEqualizer.getPresetName(i);
        ListView lv = new ListView(context);
        lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, arrPreset));
        lv.setOnItemClickListener(this);
        setContentView(lv);
        setTitle("Presets");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MusicController.mEqualizer.usePreset((short) position);
        equalizerResult.updateUI();
        dismiss();
    }

    public interface EqualizerResult {
        void updateUI();
    }
}
