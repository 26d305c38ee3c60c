/*
 * Same layout and wiring as the other featured fragments, but bound to the fourth entry of
 * AppUtils.promoApps (index 3) with a fixed rating of 4.7. Its icon, title and description fill
 * the view, and the install button opens the entry's appLink when a network is available. With
 * three or fewer entries the view is returned unfilled.
 */
package app.moreapp.featured;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import destiny.neon.spiralphotoeditor.R;

import app.editor.AppUtils;

public class FourthFeaturedAppFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_top_view, container, false);
        ImageView img_logo = view.findViewById(R.id.img_logo);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_star = view.findViewById(R.id.txt_star);
        Button txt_install = view.findViewById(R.id.txt_install);
        TextView txt_description = view.findViewById(R.id.txt_description);

        // Shows the entry at index 3, when the list holds one.
        if (AppUtils.promoApps!=null && AppUtils.promoApps.size()>3) {
            // With three entries the valid indices are 0 to 2, so size()>3 fails and none of this
            // runs.
            Glide.with(getActivity()).load(AppUtils.promoApps.get(3).iconUrl).into(img_logo);
            txt_title.setText(AppUtils.promoApps.get(3).title);
            txt_description.setText(AppUtils.promoApps.get(3).description);
            txt_star.setText("4.7");
            txt_install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network check runs on each click, not when the view is built.
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        try {
                            // Index 3 is read again at click time, so it opens whichever entry
                            // holds that slot then.
                            Uri uri = Uri.parse(AppUtils.promoApps.get(3).appLink);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK puts the opened screen in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // A failure here, for example no activity that can handle the link, is
                            // caught below and ignored.
                            startActivity(intent);
                        } catch (Exception e) {
                            // Do nothing
                        }
                    } else {
                        Toast.makeText(getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return view;
    }
}
