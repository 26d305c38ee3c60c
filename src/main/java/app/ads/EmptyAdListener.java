package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Blank class for the mediapart
 */
public final class EmptyAdListener extends VideoController.VideoLifecycleCallbacks {
    /**
     * Intentionally empty. It gives populateNativeAd a listener to register on the media part.
     */
    @Override
    public void onVideoEnd() {
    }
}
