/*
 * Queries the external media store on a background thread and builds the song list from the
 * results. The list is then handed to a LoadComplete callback on the main thread.
 */
package com.evdelia.imusic.asynctask;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.evdelia.imusic.item.ItemSong;

import java.util.ArrayList;

public class AsyncTaskLoadMusic extends AsyncTask<Void, Void, ArrayList<ItemSong>> {
    private Context context;
    private LoadComplete loadComplete;

    public AsyncTaskLoadMusic(Context context, LoadComplete loadComplete) {
        // Keeps the application context, so the task does not hold on to the calling activity.
        this.context = context.getApplicationContext();
        this.loadComplete = loadComplete;
    }

    @Override
    protected ArrayList<ItemSong> doInBackground(Void... voids) {
        ArrayList<ItemSong> arr = new ArrayList<>();
        // Rows whose is_music is 0 are skipped, and results are sorted by title. The column
        // positions read below follow this projection's order: id, title, artist, album, path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "title", "artist", "album", "_data"}, "is_music != 0", null, "title");
        // A null cursor gives an empty list rather than an error.
        if (cursor != null) {
            while (cursor.moveToNext())
                arr.add(new ItemSong(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            cursor.close();
        }
        return arr;
    }

    @Override
    protected void onPostExecute(ArrayList<ItemSong> arr) {
        loadComplete.readCallBack(arr);
    }

    public interface LoadComplete {
        void readCallBack(ArrayList<ItemSong> arr);
    }
}
