// Stand-in for the Google Mobile Ads banner size, which can't be had here; SMART_BANNER is the
// size AdManager uses.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
