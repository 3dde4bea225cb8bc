// Stand-in for the ad SDK's ad listener, which can't be had here.
package unnamed;

public abstract class hp {
    public void onAdLoaded() {
    }
}
