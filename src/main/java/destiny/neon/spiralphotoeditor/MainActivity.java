/*
 * Home screen that routes to Photo_Single_BlurActivity, Photo_CollagePhotoSelector,
 * CreationActivity, PlayStoreActivity, the store page and ExitActivity. The photo, edit and
 * collage buttons and the back key go through an interstitial ad first. When the device starts
 * offline, it shows a blocking dialog and registers a receiver for Wi-Fi and connectivity
 * broadcasts. That receiver closes the dialog once a connection is confirmed. The dialog, the
 * receiver and the ad views live in static fields so the nested receiver can reach them. Each
 * ad-gated action polls the flags of InterstitialManager on a Timer and starts the next screen
 * only once the ad is dismissed or none was ready.
 */
package destiny.neon.spiralphotoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lib.permissions.core.check.PermissionChecker;

import app.ads.AdManager;
import app.ads.InterstitialManager;
import app.editor.AdCancelListener;
import app.editor.AppUtils;
import app.editor.InternetClickListener;
import app.editor.StoragePermissionHandler;
import app.editor.UpdateChecker;

import destiny.neon.spiralphotoeditor.creation.CreationActivity;
import destiny.neon.spiralphotoeditor.gallery.Photo_CollagePhotoSelector;
import destiny.neon.spiralphotoeditor.gallery.Photo_Single_BlurActivity;
import destiny.neon.spiralphotoeditor.moreapp.PlayStoreActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
public LinearLayout photoButton,collageButton,creationButton,rateButton,editButton,moreButton;
public ImageView privacyButton;
  public static LinearLayout adLayout;
  public static FrameLayout adFrame;
  /**
   * Built anew in each onCreate. The receiver cancels it when the network returns, and that also
   * runs the cancel listener set on it.
   */
  public static Dialog internetDialog;
  /**
   * Set true on the receiver's first broadcast, and set false once the receiver confirms a
   * connection.
   */
  public static boolean offline;
  /**
   * Set only when onCreate finds no network. onDestroy unregisters it and clears the field.
   */
  public static NetworkChangeReceiver networkReceiver;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    internetDialog = new Dialog(this, R.style.UserDialog);
    internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Back presses and outside taps cannot dismiss the dialog. It closes through the receiver's
    // cancel() or through the listener on its image.
    internetDialog.setCancelable(false);
    internetDialog.setContentView(R.layout.dialog_internet);
    // Registered only on an offline start. An online start leaves the field as it was.
    if (!AppUtils.isNetworkAvailable(MainActivity.this)) {
      try {
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(networkReceiver, filter);
      } catch (Exception ignored) {

      }
    }
    // Dialog.cancel() invokes this listener even though the dialog is not cancelable, so it also
    // runs when the receiver closes the dialog.
    internetDialog.setOnCancelListener(new AdCancelListener(this));
    ImageView imgCancel = internetDialog.findViewById(R.id.img_views);
    imgCancel.setOnClickListener(new InternetClickListener(this));
    if (!AppUtils.isNetworkAvailable(MainActivity.this)) {
      // Shown only when offline. The receiver registered above is what later cancels it.
      internetDialog.show();
    }
    // Clears the dialog window's default background so only what the dialog_internet layout draws
    // is visible.
    internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    UpdateChecker.checkForUpdate(this, R.drawable.logo_128);

    photoButton = findViewById(R.id.ivphoto);
    collageButton = findViewById(R.id.iv_collage);
    creationButton = findViewById(R.id.iv_creation);
    editButton = findViewById(R.id.edit);
    rateButton = findViewById(R.id.rate);
    moreButton = findViewById(R.id.more);
    privacyButton = findViewById(R.id.privacy_policy);
    // The image opens a popup menu. Only the privacy item is handled; any other item returns
    // false, so it is not consumed.
    privacyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PopupMenu popup = new PopupMenu(MainActivity.this, privacyButton);
        popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
              case R.id.privacy_policy:
                // Opens the page only when online. An exception from startActivity, such as no app
                // able to view it, is swallowed and nothing happens.
                if (AppUtils.isNetworkAvailable(MainActivity.this)) {
                  try {
                    Uri uri = Uri.parse("https://sites.google.com/view/destinytool");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                  } catch (Exception ignored) {

                  }
                } else {
                  Toast.makeText(MainActivity.this, "Please Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                }
                return true;
              default:
                return false;
            }
          }
        });
        popup.show();
      }
    });
    // Marks a one-image selection, then waits on the ad before opening Photo_Single_BlurActivity.
    photoButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        AppUtils.selectionType = "one_image";
        InterstitialManager.showAd(MainActivity.this);
        // Poll until a shown ad is dismissed (or no ad was ready), then continue
        Timer timer = new Timer();
        // The task starts at once and repeats every 3 ms on the Timer's own thread, not the UI
        // thread, so about 333 checks run per second while an ad is on screen.
        timer.scheduleAtFixedRate(new TimerTask() {
          public void run() {
            Intent i;
            // There are three cases. Ready and dismissed opens the screen. Ready but not dismissed
            // returns and waits for the next tick. Not ready opens at once, so if adReady is still
            // false on the first tick there is no wait. Both flags are reset in each opening case,
            // so the next press starts clean.
            if (InterstitialManager.adReady) {
              if (InterstitialManager.adDismissed) {
                InterstitialManager.adDismissed = false;
                InterstitialManager.adReady = false;
                timer.cancel();
                i = new Intent(MainActivity.this, Photo_Single_BlurActivity.class);
              } else {
                return;
              }
            } else {
              InterstitialManager.adDismissed = false;
              InterstitialManager.adReady = false;
              timer.cancel();
              i = new Intent(MainActivity.this, Photo_Single_BlurActivity.class);
            }
            // The photo button passes pos 1 and the edit button passes pos 3 to the same activity;
            // the collage button passes none.
            i.putExtra("pos", 1);
            startActivity(i);
          }
        }, 0, 3);
      }
    });
    // Identical to the photo button apart from the pos value.
    editButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        AppUtils.selectionType = "one_image";
        InterstitialManager.showAd(MainActivity.this);
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
          public void run() {
            Intent i;
            if (InterstitialManager.adReady) {
              if (InterstitialManager.adDismissed) {
                InterstitialManager.adDismissed = false;
                InterstitialManager.adReady = false;
                timer.cancel();
                i = new Intent(MainActivity.this, Photo_Single_BlurActivity.class);
              } else {
                return;
              }
            } else {
              InterstitialManager.adDismissed = false;
              InterstitialManager.adReady = false;
              timer.cancel();
              i = new Intent(MainActivity.this, Photo_Single_BlurActivity.class);
            }
            i.putExtra("pos", 3);
            startActivity(i);
          }
        }, 0, 3);
      }
    });
    // Marks a two-image selection and opens Photo_CollagePhotoSelector after the same ad wait.
    collageButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        AppUtils.selectionType = "two_image";
        InterstitialManager.showAd(MainActivity.this);
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
          public void run() {
            Intent i;
            if (InterstitialManager.adReady) {
              if (InterstitialManager.adDismissed) {
                InterstitialManager.adDismissed = false;
                InterstitialManager.adReady = false;
                timer.cancel();
                i = new Intent(MainActivity.this, Photo_CollagePhotoSelector.class);
              } else {
                return;
              }
            } else {
              InterstitialManager.adDismissed = false;
              InterstitialManager.adReady = false;
              timer.cancel();
              i = new Intent(MainActivity.this, Photo_CollagePhotoSelector.class);
            }
            startActivity(i);
          }
        }, 0, 3);
      }
    });
    // CreationActivity, rating and PlayStoreActivity open directly, without an ad.
    creationButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent i = new Intent(MainActivity.this, CreationActivity.class);
        MainActivity.this.startActivity(i);
      }
    });
    rateButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        rateApp(MainActivity.this);
      }
    });
    moreButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent i = new Intent(MainActivity.this, PlayStoreActivity.class);
        MainActivity.this.startActivity(i);
      }
    });
  }


  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, not only on first start. StoragePermissionHandler receives the
    // outcome.
    String[] reqPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    PermissionChecker.Options dialogOptions = new PermissionChecker.Options();
    dialogOptions.rationaleTitle = "Info";
    dialogOptions.settingsTitle = "Warning";
    PermissionChecker.check(
            MainActivity.this, reqPermissions, "Please provide location permission so that you can ...",
            dialogOptions, new StoragePermissionHandler(this));
    AdManager.loadNativeAd(MainActivity.this);
    // The ad views are looked up on each resume and stored in the static fields before the refresh
    // uses them.
    adFrame = findViewById(R.id.frame);
    adLayout = findViewById(R.id.app_ad);
    AdManager.refreshAds(MainActivity.this, adFrame, adLayout);
  }
  /** The network receiver, registered by this activity when it started offline, goes with it. */
  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      unregisterReceiver(networkReceiver);
      networkReceiver = null;
    } catch (Exception ignored) {
      // none, or one that another home screen registered
    }
  }
  @Override
  public void onBackPressed() {
    InterstitialManager.showAd(MainActivity.this);
    Timer timer = new Timer();
    timer.scheduleAtFixedRate(new TimerTask() {
      public void run() {
        Intent p;
        if (InterstitialManager.adReady) {
          if (InterstitialManager.adDismissed) {
            InterstitialManager.adDismissed = false;
            InterstitialManager.adReady = false;
            timer.cancel();
            p = new Intent(MainActivity.this, ExitActivity.class);
          } else {
            return;
          }
        } else {
          InterstitialManager.adDismissed = false;
          InterstitialManager.adReady = false;
          timer.cancel();
          p = new Intent(MainActivity.this, ExitActivity.class);
        }
        MainActivity.this.startActivity(p);
      }
    }, 0, 3);
  }


  /**
   * Static, so it reaches the dialog and the offline flag through the outer static fields.
   * firstEvent belongs to each instance, and onCreate makes a new instance on every offline start.
   */
  public static class NetworkChangeReceiver extends BroadcastReceiver {
    public boolean firstEvent = true;
    public void onReceive(final Context context, final Intent intent) {
      // Only the first broadcast this instance receives marks the app offline; later broadcasts
      // leave the flag to the check below.
      if (firstEvent) {
        firstEvent = false;
        offline = true;
      }
      ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      // Needs Wi-Fi or mobile (either may be missing on a device) to be available and AppUtils to
      // confirm connectivity. Otherwise the dialog stays up and offline keeps its value.
      if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {
        if (!AppUtils.isNetworkAvailable(context)) {
          return;
        }
        // Casts the receiving context to Activity for the ad loader, then clears offline and
        // cancels the dialog.
        AdManager.loadNativeAd((Activity) context);
        offline = false;
        internetDialog.cancel();
      } }
  }
  /**
   * Opens this app's store page by its package name when online. With no app to handle the store
   * URI, a toast says so; with no network, a different toast is shown. Any other exception is
   * dropped.
   */
  public static void rateApp(MainActivity activity) {
    if (AppUtils.isNetworkAvailable(activity)){
      String appPackageName = activity.getPackageName();
      try {
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
          activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          Toast.makeText(activity.getApplicationContext(), "Unable to find market app", Toast.LENGTH_SHORT).show();
        }
      } catch (Exception ignored) {

      }
    }else {
      Toast.makeText(activity.getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
    }
  }

}
