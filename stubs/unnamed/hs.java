// Stand-in for the ad SDK's banner size, which can't be had here; g is the banner size AdManager uses.
package unnamed;

public final class hs {
    public static final hs g = new hs();
}
