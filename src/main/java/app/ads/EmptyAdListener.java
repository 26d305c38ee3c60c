package app.ads;

import c.g.b.d.a.o;

/**
 * Blank class for the mediapart
 */
public final class EmptyAdListener extends o.a {
    /**
     * Intentionally empty. It gives populateNativeAd a listener to register on the media part.
     */
    @Override
    public void a() {
    }
}
