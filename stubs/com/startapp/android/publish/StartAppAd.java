// Stand-in for the StartApp ad object, which can't be had here: it is told of the activity's
// pause and resume and shows nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
