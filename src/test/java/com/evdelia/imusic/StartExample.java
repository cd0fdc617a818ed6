package com.evdelia.imusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The README's start: songs into the media store stand-in, the launcher activity, the Songs tab.
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        new AppTest().addSongs();
        HomeActivity home = AppTest.launch();
        System.out.println(AppTest.text(home, R.id.tv_title));
        for (int i = 0; i < AppTest.list(home).getCount(); i++)
            System.out.println("  " + AppTest.list(home).getItemAtPosition(i).toString().replace("\n", " - "));
    }
}
