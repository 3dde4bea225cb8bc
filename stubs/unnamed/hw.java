// Stand-in for the ad SDK's interstitial, which can't be had here: loading fetches nothing and
// tells the listener onAdLoaded on the main thread; show draws nothing.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class hw {
    hp listener;

    public hw(Context context) {
    }

    public void a(String adUnitId) {
    }

    // The listener is read when the load completes, so one set after the request is still told.
    public void a(hr request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void a(hp adListener) {
        listener = adListener;
    }

    public void a() {
    }
}
