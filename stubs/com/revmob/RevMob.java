// Stand-in for the RevMob ad SDK, which can't be had here: a session whose fullscreen ad is
// a no-op, nothing is fetched or drawn.
package com.revmob;

import android.app.Activity;

public class RevMob {
    public static RevMob start(Activity activity) {
        return new RevMob();
    }

    public void showFullscreen(Activity activity) {
    }
}
