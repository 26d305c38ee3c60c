/*
 * Click handler bound to one row of AppListAdapter. On click it reads items.get(position).appLink
 * and starts an ACTION_VIEW intent from the adapter's activity. If no app can handle the link, the
 * ActivityNotFoundException is caught and nothing happens.
 */
package app.moreapp.featured;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenAppClickListener implements View.OnClickListener {

    public final AppListAdapter adapter;
    public final int position;

    public OpenAppClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The item is read at click time, so if the list shrinks below position, get throws an
            // exception that this catch does not handle.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).appLink));
            adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }
}
