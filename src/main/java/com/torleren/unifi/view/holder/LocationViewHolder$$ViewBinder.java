/*
 * Fills the views of a LocationViewHolder by resource id. Only the logo and name use required
 * lookups. The other eleven fields use optional lookups and stay null when the inflated layout
 * lacks the id, which lets one holder serve several item layouts. This is why LocationViewHolder
 * null-checks wholeView, icon4G, header and tvPrice before using them. unbind sets all thirteen
 * fields back to null.
 */
package com.torleren.unifi.view.holder;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class LocationViewHolder$$ViewBinder<T extends LocationViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public final void bind(ButterKnife.Finder finder, Object object, KeyEvent.Callback source) {
        LocationViewHolder target = (LocationViewHolder) object;
        target.logoView = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.logo, "field 'logoView'"));
        target.nameView = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.name, "field 'nameView'"));
        // From here on every lookup is optional, so these fields may be null after binding.
        target.minPriceView = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.min_price));
        target.wholeView = finder.findOptionalView(source, R.id.location_view);
        target.mTopDivider = finder.findOptionalView(source, R.id.top_item_driver);
        target.mBottomDivider = finder.findOptionalView(source, R.id.bottom_item_driver);
        target.icon4G = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.icon_4g));
        target.header = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.header));
        target.tvPrice = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.tv_price));
        target.tvOriginalPrice = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.tv_original_price));
        target.rlOriginalPrice = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.rl_original_price));
        target.tvDays = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.tv_days));
        target.mLetterPadding = finder.findOptionalView(source, R.id.letter_padding);
    }

    @Override
    public final void unbind(T target) {
        target.logoView = null;
        target.nameView = null;
        target.minPriceView = null;
        target.wholeView = null;
        target.mTopDivider = null;
        target.mBottomDivider = null;
        target.icon4G = null;
        target.header = null;
        target.tvPrice = null;
        target.tvOriginalPrice = null;
        target.rlOriginalPrice = null;
        target.tvDays = null;
        target.mLetterPadding= null;
    }
}
