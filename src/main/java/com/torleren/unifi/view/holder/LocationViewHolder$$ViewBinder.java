package com.torleren.unifi.view.holder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.u4ae;

/**
 * Sets all thirteen fields of LocationViewHolder from ids under source; a view of another type
 * under an id throws ClassCastException.
 */
public class LocationViewHolder$$ViewBinder<T extends LocationViewHolder> implements u4ae.If {
    @Override
    public final void ॱ(u4ae.u2cb finder, Object object, KeyEvent.Callback source) {
        LocationViewHolder target = (LocationViewHolder) object;
        target.logoView = (ImageView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.logo, "field 'logoView'"));
        target.nameView = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.name, "field 'nameView'"));
        target.minPriceView = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.min_price));
        target.wholeView = (View) finder.ॱ(source, R.id.location_view);
        target.mTopDriver = (View) finder.ॱ(source, R.id.top_item_driver);
        target.mBottomDriver = (View) finder.ॱ(source, R.id.bottom_item_driver);
        target.icon4G = (ImageView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.icon_4g));
        target.header = (ImageView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.header));
        target.tvPrice = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.tv_price));
        target.tvOriginalPrice = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.tv_original_price));
        target.rlOriginalPrice = (RelativeLayout) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.rl_original_price));
        target.tvDays = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.tv_days));
        target.mLetterPadding = (View) finder.ॱ(source, R.id.letter_padding);
    }

    /**
     * Nulls the same thirteen fields; a field added above must be cleared here too.
     */
    @Override
    public final void ˎ(Object object) {
        LocationViewHolder target = (LocationViewHolder) object;
        target.logoView = null;
        target.nameView = null;
        target.minPriceView = null;
        target.wholeView = null;
        target.mTopDriver = null;
        target.mBottomDriver = null;
        target.icon4G = null;
        target.header = null;
        target.tvPrice = null;
        target.tvOriginalPrice = null;
        target.rlOriginalPrice = null;
        target.tvDays = null;
        target.mLetterPadding= null;
    }
}
