/*
 * A RecyclerView.ViewHolder that only wraps its item view, for adapters that keep no child view
 * references.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SimpleRecyclerViewHolder extends RecyclerView.ViewHolder {

    public SimpleRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
