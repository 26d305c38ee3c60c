/*
 * Static helpers that fill an activity's ad slots, either with a Google native ad loaded in the
 * background or with a house promo card picked at random from AppUtils.promoApps. loadNativeAd
 * builds an AdLoader whose callback stores the delivered ad in the shared static nativeAd.
 * refreshAds later renders that ad through populateNativeAd and clears it, or falls back to
 * showAppPromo when the loader is idle with nothing delivered, and then starts the next load. All
 * state is static and shared by every caller, and refreshAds returns without loading until
 * loadNativeAd has run at least once.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import destiny.neon.spiralphotoeditor.R;

import app.editor.AppUtils;

import java.util.List;
import java.util.Random;

public class AdManager extends Activity {


    /**
     * The native ad
     */
    public static UnifiedNativeAd nativeAd;


    /**
     * The native ad custom layout
     */
    public static LinearLayout nativeAdLayout;

    /**
     * Loader for the native ad
     */
    public static AdLoader nativeAdLoader;
    /**
     * Replaced by a new builder on every loadNativeAd call and set to null by refreshAds once a
     * native ad has been shown.
     */
    public static AdLoader.Builder nativeAdLoaderBuilder;

    public static AdLoader adLoader;

    /**
     * Shows ad for my app
     */
    public static void showAppPromo(final Activity activity, LinearLayout parentLayout) {

        // Returns without doing anything when the promo list is null or empty, so nextInt below
        // never gets a bound of zero, which would throw.
        if (AppUtils.promoApps != null && AppUtils.promoApps.size() != 0) {

            // The layout is inflated without attaching and then added explicitly, so each call
            // appends another card to parentLayout without removing earlier ones.
            nativeAdLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.app_big_ad, parentLayout, false);

            parentLayout.addView(nativeAdLayout);

            ImageView imageBanner;
            ImageView adIcon;
            TextView adTitle;
            TextView adDesc;
            Button adBtn;

            imageBanner = nativeAdLayout.findViewById(R.id.image_banner);
            adIcon = nativeAdLayout.findViewById(R.id.ad_app_icon);
            adTitle = nativeAdLayout.findViewById(R.id.ad_title);
            adDesc = nativeAdLayout.findViewById(R.id.ad_des);
            adBtn = nativeAdLayout.findViewById(R.id.install_now);

            Random rand = new Random();

            // The index is picked once and captured by the click listener, so the button opens the
            // link of the same entry whose banner is shown; with 3 promos it is 0, 1 or 2.
            final int index = rand.nextInt(AppUtils.promoApps.size());
            Glide.with(activity).load(AppUtils.promoApps.get(index).bannerUrl).into(imageBanner);
            Glide.with(activity).load(AppUtils.promoApps.get(index).iconUrl).into(adIcon);
            // Concatenating with an empty string turns a null title or description into the text
            // "null" instead of passing null to setText.
            adTitle.setText("" + AppUtils.promoApps.get(index).title);
            adDesc.setText("" + AppUtils.promoApps.get(index).description);

            adBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is read from the list again at click time, using the index captured
                    // when the card was built.
                    Uri uri = Uri.parse("" + AppUtils.promoApps.get(index).appLink );
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // If no activity accepts these flags, a plain ACTION_VIEW intent is tried.
                    // When no app opens that either, a message says so.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("" + AppUtils.promoApps.get(index).appLink)));
                        } catch (ActivityNotFoundException e2) {
                            Toast.makeText(activity, "Unable to find market app", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }


    /**
     * Loads the google native ad
     */
    public static void loadNativeAd(Activity activity) {

        // A fresh builder is made on each call, so only the listener set here ever receives the
        // next ad.
        nativeAdLoaderBuilder = new AdLoader.Builder(activity, AppUtils.nativeAdUnitId);

        // The callback only stores the ad; nothing is displayed until refreshAds runs later and
        // finds nativeAd set.
        nativeAdLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                nativeAd = unifiedNativeAd;
            }
        });

        // Load failures are ignored, so nativeAd stays null and the next refresh shows the promo
        // card instead.
        nativeAdLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        nativeAdLoader = nativeAdLoaderBuilder.build();
        nativeAdLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Refresh ads in activity and dialog
     */
    public static void refreshAds(Activity activity, FrameLayout adView, LinearLayout custom) {

        // An ad delivered since the last load takes priority over the promo card.
        if (nativeAd != null) {
            try {
                Log.e("samplename: ","false");
                // If rendering throws, the method returns before nativeAd is cleared and before a
                // new load starts, so the same ad is tried again on the next refresh.
                populateNativeAd(activity, adView);
                nativeAdLoaderBuilder = null;
                // Clearing the ad means each delivered ad is shown once; the next refresh shows
                // the promo unless another ad has arrived by then.
                nativeAd = null;
                adLoader = null;
            } catch (Exception ignored) {
                return;
            }
        } else {
            // A null loader means loadNativeAd has never run, so nothing is shown and no load is
            // started.
            if (nativeAdLoader == null) {
                return;
            }
            // Skips the refresh while a native ad is still loading, so the load is not replaced.
            if (nativeAdLoader.isLoading()) {
                return;
            }
            // Reached when the loader is idle and delivered no ad, for example after a failed
            // load.
            try {
                showAppPromo(activity, custom);
            } catch (Exception ignored) {
                return;
            }
        }
        // Runs after an ad or promo was shown, starting the next load so a fresh ad can be ready
        // for the following refresh; any exception is swallowed.
        try {
            loadNativeAd(activity);
        } catch (Exception ignored) {
        }
    }


    /**
     * Display the native ad
     */
    public static void populateNativeAd(Activity activity, FrameLayout adView) {

        // Inflate a layout and add it to the parent ViewGroup.
        UnifiedNativeAdView adMain = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.google_native, null);

        // Requires nativeAd to be non-null, since its video controller is read a few lines below
        // without a check.
        TextView headline = adMain.findViewById(R.id.ad_headline);
        TextView body = adMain.findViewById(R.id.ad_body);
        Button callToAction = adMain.findViewById(R.id.ad_call_to_action);
        ImageView adImage = adMain.findViewById(R.id.ad_image);
        View adIcon = adMain.findViewById(R.id.ad_app_icon);
        View price = adMain.findViewById(R.id.ad_price);
        View store = adMain.findViewById(R.id.ad_store);

        VideoController mediaPart = nativeAd.getVideoController();
        mediaPart.setVideoLifecycleCallbacks(new EmptyVideoCallbacks());
        MediaView adMedia = adMain.findViewById(R.id.ad_media);

        // Video ads use the media view and hide the static image; other ads register the image
        // view and hide the media view, so only one of the two is visible.
        if (mediaPart.hasVideoContent()) {
            adMain.setMediaView(adMedia);
            adImage.setVisibility(View.GONE);
        } else {
            adMain.setImageView(adImage);
            adMedia.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();

            // An empty image list makes get(0) throw; the exception is swallowed and the image
            // view stays empty.
            try {
                adImage.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception ignored) {
            }
        }


        // Registering each asset view lets the ad view treat these widgets as the ad's headline,
        // body, button, icon, price and store.
        adMain.setHeadlineView(headline);
        adMain.setBodyView(body);
        adMain.setCallToActionView(callToAction);
        adMain.setIconView(adIcon);
        adMain.setPriceView(price);
        adMain.setStoreView(store);

        ((TextView) adMain.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adMain.getBodyView()).setText(nativeAd.getBody());
        ((Button) adMain.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon uses GONE and collapses its space, while a missing price or store below
        // uses INVISIBLE and keeps the layout's spacing.
        if (nativeAd.getIcon() == null) {
            adMain.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adMain.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adMain.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adMain.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adMain.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adMain.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adMain.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adMain.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adMain.getStoreView()).setText(nativeAd.getStore());
        }

        // Called after all asset views are registered and filled, so the ad is bound to the
        // completed view.
        adMain.setNativeAd(nativeAd);

        // Removing the old children first keeps a single ad in the frame across repeated
        // refreshes.
        adView.removeAllViews();
        adView.addView(adMain);
    }
}
