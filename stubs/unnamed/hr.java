// Stand-in for the ad SDK's ad request and its builder a, which can't be had here: an empty request.
package unnamed;

public final class hr {
    public static final class a {
        public hr a() {
            return new hr();
        }
    }
}
