/*
 * A RecyclerView holder for one location item. The constructor binds the views, keeps the item
 * view's context, and attaches a LocationDetailClickListener built from this holder to wholeView
 * when present. bindModel stores the model and fills the views: the 4G icon follows hasFourGPlan,
 * cover and logo images load through CacheUtils, the name is set, and the price block depends on
 * hasPromo. The static getters let code holding a holder read its private context and current
 * model.
 */
package com.torleren.unifi.view.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.model.LocationModel;

import app.core.AppState;
import app.core.AppUtils;
import app.core.CacheUtils;
import app.core.LocationDetailClickListener;
import app.core.ToolbarActionBar;
import app.core.Bind;
import app.core.ButterKnife;

public class LocationViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    public static Context getContext(LocationViewHolder h) {
        return h.context;
    }

    @Bind
    public View mLetterPadding;

    @Bind
    ImageView icon4G;
    @Bind
    ImageView logoView;
    @Bind
    TextView nameView;
    @Bind
    TextView minPriceView;

    @Bind
    View wholeView;

    @Bind
    public View mTopDivider;

    @Bind
    public View mBottomDivider;

    @Bind
    public ImageView header;

    @Bind
    TextView tvPrice;

    @Bind
    TextView tvOriginalPrice;

    @Bind
    RelativeLayout rlOriginalPrice;

    @Bind
    TextView tvDays;

    private LocationModel model;

    /**
     * This returns null until bindModel has run on the holder.
     */
    public static LocationModel getModel(LocationViewHolder h){
        return h.model;
    }

    public LocationViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
        context = view.getContext();


        if(null != wholeView){
            wholeView.setOnClickListener(new LocationDetailClickListener(this));
        }
    }

    /**
     * logoView and nameView are required bindings and are used without checks, while icon4G,
     * header and tvPrice are optional and checked first. A layout that has tvPrice must also
     * provide rlOriginalPrice, and tvOriginalPrice too for promo models.
     */
    public final void bindModel(LocationModel model) {
        this.model = model;
        if(null != icon4G) {
            if (ToolbarActionBar.ToolbarMenuCallback.hasFourGPlan(model)) {
                icon4G.setVisibility(View.VISIBLE);
            } else {
                icon4G.setVisibility(View.GONE);
            }
        }
        if (null != header) {
            CacheUtils.loadImageInto(this.model.coverUrl, R.drawable.header, header);
        }
        CacheUtils.loadImageInto(model.logoUrl, R.drawable.default_flag, logoView);
        nameView.setText(model.name);


        // This builds the money symbol, the formatted original price, "/" and the day label. It is
        // shown only in the promo branch.
        String text = AppState.appContext.getString(R.string.money_symbol) + AppUtils.formatPrice(model.dataPlanOrgPrice) + "/" + AppState.getResString(R.string.day);
        if (null != tvPrice) {
            // With a promo, tvPrice shows the minimum price and the original per-day price appears
            // beside it. Without one, tvPrice shows the original price without the per-day suffix
            // and hides the original-price row.
            if (model.hasPromo) {
                String minPrices = AppState.appContext.getString(R.string.money_symbol) + AppUtils.formatPrice(model.dataPlanMinPrice);
                tvPrice.setText(minPrices);
                rlOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText(text);
            } else {
                String minPrices = AppState.appContext.getString(R.string.money_symbol) + AppUtils.formatPrice(model.dataPlanOrgPrice);
                tvPrice.setText(minPrices);
                rlOriginalPrice.setVisibility(View.GONE);
            }
        }
    }
}
