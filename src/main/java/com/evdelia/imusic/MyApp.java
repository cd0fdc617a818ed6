/*
 * Holds app-wide playback state: the play queue arrPlay, arrIndex as the order of queue indices,
 * and pos as the current place in that order. resetArr and setRandom rebuild the order, shuffled
 * when random is set, and move pos to wherever the song at posStart lands. setPos maps a queue
 * index to its place in the order.
 */
package com.evdelia.imusic;

import android.app.Application;

import com.evdelia.imusic.item.ItemSong;

import java.util.ArrayList;
import java.util.Collections;

public class MyApp extends Application {
    public boolean random;
    public int rep;
    public int pos;
    public ArrayList<ItemSong> arrPlay;
    public ArrayList<Integer> arrIndex;
    public boolean isPlay;
    public boolean enableEqualizer;
    public int posStart;

    @Override
    public void onCreate() {
        super.onCreate();
        arrPlay = new ArrayList<>();
        arrIndex = new ArrayList<>();
    }

    public void resetArr(ArrayList<ItemSong> arr) {
        arrPlay.clear();
        arrPlay.addAll(arr);
        arrIndex.clear();
        for (int i = 0; i < arr.size(); i++)
            arrIndex.add(i);

        if (random) {
            Collections.shuffle(arrIndex);
            for (int i = 0; i < arrIndex.size(); i++)
                if (arrIndex.get(i) == posStart) {
                    // Example: three songs, posStart 2 and a shuffle of [1, 2, 0] give pos 1.
                    pos = i;
                    break;
                }
        } else
            pos = posStart;
    }

    public void setRandom() {
        random = !random;

        // Saves the current song's queue index before the rebuild, so the same song stays current
        // after the toggle. pos must be a valid index into arrIndex.
        posStart = arrIndex.get(pos);
        arrIndex.clear();
        for (int i = 0; i < arrPlay.size(); i++)
            arrIndex.add(i);

        if (random) {
            Collections.shuffle(arrIndex);
            for (int i = 0; i < arrIndex.size(); i++)
                if (arrIndex.get(i) == posStart) {
                    pos = i;
                    break;
                }
        } else
            pos = posStart;
    }

    /**
     * If position is not in arrIndex, pos keeps its old value.
     */
    public void setPos(int position) {
        for (int i = 0; i < arrIndex.size(); i++)
            if (position == arrIndex.get(i)) {
                pos = i;
                break;
            }
    }
}
