package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Blank video callbacks for the native ad's media part
 */
public final class EmptyVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
    /**
     * Intentionally empty. It gives populateNativeAd a listener to register on the media part.
     */
    @Override
    public void onVideoEnd() {
    }
}
