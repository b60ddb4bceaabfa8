/*
 * Binds and unbinds the view fields of a DataplanViewHolder through the ViewInjector.Binder
 * interface. bind looks up each view by its R.id through the Finder, searching the given callback,
 * and stores it in the matching holder field. unbind sets the same fields back to null. Seven
 * fields use findRequiredView with a field description, and the rest use findOptionalView.
 * DataplanViewHolder null-checks several of the optional fields before use, and its constructor
 * calls ViewInjector.bind before it touches any of them.
 */
package com.torleren.unifi.view.holder;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ViewInjector;

public class DataplanViewHolder$$ViewBinder<T extends DataplanViewHolder> implements ViewInjector.Binder {

  /**
   * Clears every field that bind assigns, so the holder stops referencing the views. The cast
   * assumes the object is a DataplanViewHolder; any other type fails with ClassCastException.
   */
  @Override public final void unbind(Object object) {
    DataplanViewHolder target = (DataplanViewHolder) object;
    target.logo = null;
    target.promoBanner = null;
    target.oldPrice = null;
    target.rlOldPrice = null;
    target.nowPrice = null;
    target.name = null;
    target.sellcount = null;
    target.descLabel = null;
    target.shortName = null;
    target.purchaseText = null;
    target.purchaseButton = null;
    target.selectText = null;
    target.selectButton = null;
    target.expandLabel = null;
    target.expireTime = null;
    target.refundBtn = null;
    target.switchBtn = null;
    target.enableStatus = null;
    target.enablePanel = null;
    target.timeDescLabel = null;
    target.dataplan_list_layout = null;
    target.short_name_layout = null;
    target.provider_right = null;
    target.footerLocationDetail = null;
    target.mDataPlanView = null;
    target.icon_4g = null;
  }

  /**
   * source is the holder to fill, and callback is passed to every lookup as the place to search.
   * castView adapts the found View to each field's declared type, while the plain View fields take
   * the lookup result directly.
   */
  @Override public final void bind(ViewInjector.Finder finder, Object source, KeyEvent.Callback callback) {
    DataplanViewHolder target = (DataplanViewHolder) source;
    // Required lookups pass a description that names the field. The holder uses logo, name,
    // purchaseText, purchaseButton and selectButton without null checks.
    target.logo = ViewInjector.Finder.castView(finder.findRequiredView(callback, R.id.logo, "field 'logo'"));
    // Optional lookups take no description. The holder still uses some of them, such as
    // promoBanner and expandLabel, without a null check on certain row types, so those layouts
    // need the ids.
    target.promoBanner = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.promo_banner));
    target.oldPrice = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.old_price));
    target.rlOldPrice = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.rl_old_price));
    target.nowPrice = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.now_price));
    target.name = ViewInjector.Finder.castView(finder.findRequiredView(callback, R.id.name, "field 'name'"));
    target.sellcount = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.sellcount));
    target.descLabel = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.desc_label));
    target.shortName = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.short_name));
    target.purchaseText = ViewInjector.Finder.castView(finder.findRequiredView(callback, R.id.purchase_btn_text,
        "field 'purchaseText'"));
    target.purchaseButton = finder.findRequiredView(callback, R.id.purchase_button, "field 'purchaseButton'");
    target.selectText = ViewInjector.Finder.castView(finder.findRequiredView(callback, R.id.selectDay_btn_text,
        "field 'selectText'"));
    target.selectButton = finder.findRequiredView(callback, R.id.selectDay_button, "field 'selectButton'");
    target.expandLabel = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.expand_label));
    target.expireTime = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.expire_time));
    target.refundBtn = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.refund_btn));
    target.switchBtn = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.switch_btn));
    target.enableStatus = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.enable_status));
    target.enablePanel = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.enable_panel));
    // timeDescLabel is filled from R.id.promo_roming, not from an id that matches the field name,
    // so editing that id in a layout changes the time description text.
    target.timeDescLabel = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.promo_roming));
    target.dataplan_list_layout = finder.findOptionalView(callback, R.id.dataplan_list_layout);
    target.short_name_layout = finder.findOptionalView(callback, R.id.short_name_layout);
    target.provider_right = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.provider_right));
    target.footerLocationDetail = finder.findOptionalView(callback, R.id.footer_location_detail);
    target.mDataPlanView = finder.findRequiredView(callback, R.id.dataplan_view, "field 'mDataPlanView'");
    target.icon_4g = ViewInjector.Finder.castView(finder.findOptionalView(callback, R.id.icon_4g));
  }
}
