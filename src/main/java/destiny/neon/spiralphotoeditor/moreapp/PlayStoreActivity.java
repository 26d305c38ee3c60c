/*
 * Empties AppUtils.promoApps and posts to the content server's /apps address through Volley with
 * AppListRequest and its listeners. onAppsLoaded, given the activity, then fills the four-page
 * featured pager and the vertical list from promoApps as it stands when called, so it relies on
 * the views that onCreate looked up.
 */
package destiny.neon.spiralphotoeditor.moreapp;

import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.editor.AppUtils;
import app.moreapp.AppListErrorListener;
import app.moreapp.AppListRequest;
import app.moreapp.AppListResponseListener;
import app.moreapp.ScaledScroller;
import app.moreapp.featured.AppListAdapter;
import app.moreapp.featured.FirstFeaturedAppFragment;
import app.moreapp.featured.FourthFeaturedAppFragment;
import app.moreapp.featured.SecondFeaturedAppFragment;
import app.moreapp.featured.ThirdFeaturedAppFragment;

import destiny.neon.spiralphotoeditor.R;

import java.lang.reflect.Field;

/** Other apps of the maker, from the content server: four featured pages and the whole list. */
public class PlayStoreActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_store);
        viewPager = findViewById(R.id.viewPager);
        recyclerView = findViewById(R.id.recyclerView);
        // Cleared first so entries from an earlier visit are not mixed into this load.
        AppUtils.promoApps.clear();
        Volley.newRequestQueue(this).add(new AppListRequest(this, Request.Method.POST, AppUtils.contentServer + "/apps",
                new AppListResponseListener(this, this), new AppListErrorListener(this)));
    }

    public static void onAppsLoaded(PlayStoreActivity activity) {
        activity.viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new FirstFeaturedAppFragment();
                    case 1:
                        return new SecondFeaturedAppFragment();
                    case 2:
                        return new ThirdFeaturedAppFragment();
                    // Position 3, the last of the four pages, takes this branch.
                    default:
                        return new FourthFeaturedAppFragment();
                }
            }

            @Override
            public int getCount() {
                return 4;
            }
        });
        try {
            // Swaps ViewPager's private mScroller field, which animates page changes, for a
            // ScaledScroller built on a DecelerateInterpolator; if the field is missing or cannot
            // be set, the exception is swallowed and the pager keeps its own scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(activity.viewPager, new ScaledScroller(activity, new DecelerateInterpolator()));
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView.setAdapter(new AppListAdapter(activity, AppUtils.promoApps));
    }
}
