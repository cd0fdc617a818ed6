/*
 * Equalizer settings screen that toggles the shared enable flag in MyApp and shows five vertical
 * seek bars, one per band. User changes go to MusicController.mEqualizer when one exists.
 * ShareUntil restores the bar positions at start. A drag sets fromUser in onProgressChanged, and
 * onStopTrackingTouch then saves every bar once. A custom dialog, offered only while an equalizer
 * exists, calls back into updateUI, which saves the equalizer's own levels and reloads the bars
 * from them.
 */
package com.evdelia.imusic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelia.imusic.custom.DialogCustomEqualizer;
import com.evdelia.imusic.custom.VerticalSeekBar;
import com.evdelia.imusic.until.MusicController;
import com.evdelia.imusic.until.ShareUntil;

public class ActivitySetting extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DialogCustomEqualizer.EqualizerResult {
    private ImageView imSwitch;
    private VerticalSeekBar[] sbEqualizer;
    /**
     * These two arrays are matched by index: label idTv[i] shows the value of bar idSb[i], which
     * drives equalizer band i.
     */
    private int[] idTv = {R.id.tv_change_1, R.id.tv_change_2, R.id.tv_change_3, R.id.tv_change_4, R.id.tv_change_5};
    private int[] idSb = {R.id.sb_1, R.id.sb_2, R.id.sb_3, R.id.sb_4, R.id.sb_5};
    private TextView[] tvEqualizer;
    private MyApp myApp;
    private ShareUntil shareUntil;
    /**
     * Recorded on every progress change and read in onStopTrackingTouch, so only a drag by the
     * user leads to a save.
     */
    private boolean fromUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equa);

        myApp = (MyApp) getApplication();
        shareUntil = new ShareUntil(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_more_equalizer).setOnClickListener(this);

        imSwitch = findViewById(R.id.im_enable_equalizer);
        imSwitch.setOnClickListener(this);

        checkEnable();

        tvEqualizer = new TextView[5];
        sbEqualizer = new VerticalSeekBar[5];
        for (int i = 0; i < 5; i++) {
            tvEqualizer[i] = findViewById(idTv[i]);
            tvEqualizer[i].setText("0 dB");
            sbEqualizer[i] = findViewById(idSb[i]);

            // Each bar spans the equalizer's band level range, or 3000 steps when there is no
            // equalizer. Example: a range of -1500..1500 gives a max of 3000, and the bar's
            // middle, 1500, stands for 0.
            if (MusicController.mEqualizer != null) {
                short minEQLevel = MusicController.mEqualizer.getBandLevelRange()[0];
                short maxEQLevel = MusicController.mEqualizer.getBandLevelRange()[1];
                sbEqualizer[i].setMax(maxEQLevel - minEQLevel);
            } else
                sbEqualizer[i].setMax(3000);

            sbEqualizer[i].setOnSeekBarChangeListener(this);
        }

        // Saved positions are restored only after every max is set, because a SeekBar clamps
        // progress to its current max.
        shareUntil.setProgressSb(sbEqualizer, tvEqualizer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_enable_equalizer:
                // The flag lives in MyApp, so it outlasts this screen. The live equalizer follows
                // it only when one exists.
                myApp.enableEqualizer = !myApp.enableEqualizer;
                checkEnable();
                if (MusicController.mEqualizer != null)
                    MusicController.mEqualizer.setEnabled(myApp.enableEqualizer);
                break;
            case R.id.tv_more_equalizer:
                if (MusicController.mEqualizer != null) {
                    DialogCustomEqualizer dialogCustomEqualizer = new DialogCustomEqualizer(this, this);
                    dialogCustomEqualizer.show();
                } else
                    Toast.makeText(this, "Please play music", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void checkEnable() {
        if (myApp.enableEqualizer)
            imSwitch.setImageResource(R.drawable.switch_on);
        else
            imSwitch.setImageResource(R.drawable.switch_off);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.fromUser = fromUser;
        if (fromUser) {
            // The moved bar is found by its view id, and its index i is also used as the band
            // number.
            for (short i = 0; i < idSb.length; i++)
                if (seekBar.getId() == idSb[i]) {
                    if (progress < 0)
                        progress = 0;
                    else if (progress > seekBar.getMax())
                        progress = seekBar.getMax();
                    // Progress is shifted so the bar's middle is 0. The label divides by 100 with
                    // integer division. Example: max 3000 and progress 2300 give 800, shown as "8
                    // dB" and sent as band level 800.
                    int value = progress - seekBar.getMax() / 2;
                    tvEqualizer[i].setText(value / 100 + " dB");
                    if (MusicController.mEqualizer != null)
                        MusicController.mEqualizer.setBandLevel(i, (short) value);
                    break;
                }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // fromUser is cleared here, so all five positions are written once per drag and not on
        // every progress tick.
        if (fromUser) {
            fromUser = false;
            shareUntil.saveEqualizer(sbEqualizer);
        }
    }

    @Override
    public void updateUI() {
        // After the dialog changes the equalizer, its levels are saved first and then read back
        // into the bars and labels.
        shareUntil.saveEqualizer(MusicController.mEqualizer);
        shareUntil.setProgressSb(sbEqualizer, tvEqualizer);
    }
}
