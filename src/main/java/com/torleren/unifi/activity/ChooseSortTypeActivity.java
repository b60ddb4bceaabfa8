/*
 * Shows the three home sort types as a vertical list and reports the chosen one. onCreate reads
 * the current type code from the int extra "sort_info". It builds an ordered map from each title
 * to whether that title is the current type, and gives the map to SortTypeAdapter. The adapter
 * ticks and colours the current row. Tapping any row sends its position in a local broadcast and
 * closes the screen with the slide-out animation, as the back key does.
 */
package com.torleren.unifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import java.util.LinkedHashMap;

import app.core.AppState;
import app.core.BaseFragmentActivity;
import app.core.BindView;
import app.core.ButterKnife;
import app.core.CloseClickListener;
import app.core.LocalBroadcast;

public class ChooseSortTypeActivity extends BaseFragmentActivity {
    @BindView RecyclerView mSortRecyclerView;
    @BindView ImageView mCloseView;
    private SortTypeAdapter sortAdapter;

    /**
     * overridePendingTransition is called right after finish so that closing uses these animations
     * instead of the default one.
     */
    public static void finishWithSlideOut(ChooseSortTypeActivity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sort);
        ButterKnife.bind(this);
        // A missing extra gives 0, the hot sort; a value outside 0 to 2 leaves no row ticked.
        int currSortType = getIntent().getIntExtra("sort_info", 0);
        // Insertion order is kept, so row positions 0, 1 and 2 match the codes compared below. If
        // two titles were the same string, the later put would replace the earlier one and the
        // list would shrink.
        LinkedHashMap<String, Boolean> sortItems = new LinkedHashMap<>();
        sortItems.put(getString(R.string.hot_sort), currSortType == 0);
        sortItems.put(getString(R.string.region_sort), currSortType == 1);
        sortItems.put(getString(R.string.letter_sort), currSortType == 2);
        sortAdapter = new SortTypeAdapter(sortItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSortRecyclerView.setLayoutManager(layoutManager);
        mSortRecyclerView.setAdapter(sortAdapter);
        mCloseView.setOnClickListener(new CloseClickListener(this));
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ChooseSortTypeActivity.finishWithSlideOut(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final class SortTypeAdapter extends RecyclerView.Adapter<SortTypeAdapter.SortTypeViewHolder>
            implements View.OnClickListener {
        /**
         * Keeps the outer activity for reading colour resources and for finishing it in onClick.
         */
        private ChooseSortTypeActivity activity = ChooseSortTypeActivity.this;
        private LinkedHashMap<String, Boolean> sortItems = new LinkedHashMap<>();

        public SortTypeAdapter(LinkedHashMap<String, Boolean> sortItems) {
            this.sortItems = sortItems;
        }

        @Override
        public final SortTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.sort_listview_item, parent, false);
            return new SortTypeViewHolder(itemView);
        }

        /**
         * The map has no index access, so the loop counts keys until it reaches the bound
         * position; for position 2 it skips two titles and shows the letter sort.
         */
        @Override public final void onBindViewHolder(SortTypeViewHolder holder, int position) {
            int index = 0;
            for (String title : sortItems.keySet()) {
                if (index == position) {
                    holder.titleView.setText(title);
                    // The currently selected sort type is highlighted and ticked
                    if (sortItems.get(title)) {
                        holder.titleView.setTextColor(
                                activity.getResources().getColor(R.color.primary_red));
                        holder.tickIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.titleView.setTextColor(
                                activity.getResources().getColor(R.color.dark_text));
                        holder.tickIcon.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                index++;
            }
            // The stored position is what onClick reads back, since one listener serves every row.
            holder.itemLayout.setTag(position);
            holder.itemLayout.setOnClickListener(this);
        }

        @Override public final int getItemCount() {
            return sortItems.size();
        }

        @Override public final void onClick(View view) {
            // The Integer tag becomes a string, so tapping the region row puts "1" in the extra,
            // not an int.
            String sortType = String.valueOf(view.getTag());
            Intent intent = new Intent("redtea.choose.home.sort.type");
            intent.putExtra("sort_info", sortType);
            // The broadcast goes out before the screen finishes, through the application context
            // held by AppState.
            LocalBroadcast.getInstance(AppState.appContext).sendBroadcast(intent);
            ChooseSortTypeActivity.finishWithSlideOut(activity);
        }

        final class SortTypeViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            LinearLayout itemLayout;
            ImageView tickIcon;

            public SortTypeViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.sort_title);
                itemLayout = view.findViewById(R.id.sort_item_view);
                tickIcon = view.findViewById(R.id.icon_ticked);
            }
        }
    }
}
