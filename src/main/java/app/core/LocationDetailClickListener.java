/*
 * Opens the location detail screen for the location bound to a holder, passing the location as a
 * string extra.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.torleren.unifi.activity.LocationDetailActivity;
import com.torleren.unifi.view.holder.LocationViewHolder;

public final class LocationDetailClickListener implements View.OnClickListener {
    private LocationViewHolder locationHolder;

    public LocationDetailClickListener(LocationViewHolder locationViewHolder) {
        locationHolder = locationViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(LocationViewHolder.getContext(locationHolder), LocationDetailActivity.class);
        // The model goes as its toString() text under "info", so the receiving screen has to parse
        // that form.
        intent.putExtra("info", LocationViewHolder.getModel(locationHolder).toString());
        // An existing LocationDetailActivity is brought forward and the activities above it are
        // finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The context and the shared AppState.activityOptions bundle are both read at click time.
        LocationViewHolder.getContext(locationHolder).startActivity(intent, AppState.activityOptions);
    }
}
