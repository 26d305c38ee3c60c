// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** An ad request; loading one reports "no fill" to the listener on the main thread. */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    void reportNoFill(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
