// Stand-in for the StartApp ad SDK, which can't be had here: init does nothing.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {
    /**
     * Arguments are ignored here, whereas the real StartApp SDK initializes ads with these IDs.
     */
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
