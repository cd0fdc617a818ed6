/*
 * Started service whose only job is to begin playback at MyApp's current queue position when it
 * receives the "start" action. START_NOT_STICKY means it is not restarted with a null intent after
 * being killed.
 */
package com.evdelia.imusic.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evdelia.imusic.MyApp;
import com.evdelia.imusic.until.MusicController;

public class ServiceMusic extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "start".equals(intent.getAction()))
            MusicController.play((MyApp) getApplication());
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
