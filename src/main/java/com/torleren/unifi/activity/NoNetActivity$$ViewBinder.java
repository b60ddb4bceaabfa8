/*
 * Wires NoNetActivity to its layout. bind finds each view by id under source, casts it into the
 * activity field of the same name, and gives each of the nine clickable views a click listener
 * built from this binder and the activity. unbind later sets every field bind filled back to null.
 * bind must run before the activity touches any of those fields, and nothing may read them after
 * unbind.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;
import app.core.NoNetThirdRightTextTipClickListener;
import app.core.NoNetRightArrowTipClickListener;
import app.core.NoNetSecondRightArrowTipClickListener;
import app.core.NoNetSecondRightTextTipClickListener;
import app.core.NoNetRightTextTipClickListener;
import app.core.NoNetThirdRightArrowTipClickListener;
import app.core.NoNetFourthRightArrowTipClickListener;
import app.core.NoNetFourthRightTextTipClickListener;
import app.core.NoNetEnablePilotClickListener;

/**
 * Holds no state of its own, since both methods get the activity as an argument, so one instance
 * can serve any NoNetActivity.
 */
public class NoNetActivity$$ViewBinder<T extends NoNetActivity>
  implements ButterKnife.ViewBinder {
    /**
     * Undoes bind by clearing each view field it set, so the activity no longer holds its view
     * tree; the click listeners bind put on the views are left in place.
     */
    @Override
    public final void unbind(Object object) {
      // The argument is the NoNetActivity that bind filled; anything else fails here with
      // ClassCastException.
      com.torleren.unifi.activity.NoNetActivity activity = (com.torleren.unifi.activity.NoNetActivity) object;
      activity.iconNoNet = null;
      activity.llTop = null;
      activity.iconMethod = null;
      activity.sumLocalImsiTips = null;
      activity.sumGlobalImsiTips = null;
      activity.descTip = null;
      activity.extraDescTip = null;
      activity.rightTextTip = null;
      activity.rightArrowTip = null;
      activity.firstTip = null;
      activity.secondDescTip = null;
      activity.secondExtraDescTip = null;
      activity.secondRightTextTip = null;
      activity.secondRightArrowTip = null;
      activity.secondTip = null;
      activity.thirdDescTip = null;
      activity.thirdExtraDescTip = null;
      activity.thirdRightTextTip = null;
      activity.thirdRightArrowTip = null;
      activity.thirdTip = null;
      activity.fourthDescTip = null;
      activity.fourthExtraDescTip = null;
      activity.fourthRightTextTip = null;
      activity.fourthRightArrowTip = null;
      activity.fourthTip = null;
      activity.llHasCard = null;
      activity.separator = null;
      activity.iconRestartPhone = null;
      activity.orderExpiredTip = null;
      activity.btnEnablePilot = null;
      activity.llNoCard = null;
    }

    /**
     * Every lookup goes through finder.findRequiredView with the same source, and each result goes
     * into a field of a specific view class (ImageView, LinearLayout, RelativeLayout or TextView).
     * The view with that id therefore has to be of that class.
     */
    @Override
    public final void bind(final ButterKnife.Finder finder, Object targetObject, KeyEvent.Callback source) {
      com.torleren.unifi.activity.NoNetActivity target = (com.torleren.unifi.activity.NoNetActivity) targetObject;
      // The third argument labels what the lookup is for: the field name, plus the click method
      // for views that also get a listener.
      target.iconNoNet = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.icon_no_net, "field 'iconNoNet'"));
      target.llTop = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"));
      target.iconMethod = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.icon_method, "field 'iconMethod'"));
      target.sumLocalImsiTips = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.sum_local_imsi_tips, "field 'sumLocalImsiTips'"));
      target.sumGlobalImsiTips = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.sum_global_imsi_tips, "field 'sumGlobalImsiTips'"));
      target.descTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.desc_tip, "field 'descTip'"));
      target.extraDescTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.extra_desc_tip, "field 'extraDescTip'"));
      // Reused for each clickable view, so the same found view is both stored in the field and
      // given its listener. Each listener class is named after the view it serves.
      android.view.View view;
      // This is the first of the four text/arrow pairs. Both views of each pair get a listener
      // here, while onAfterSetup decides which of the two is visible.
      view = finder.findRequiredView(source, R.id.right_text_tip, "field 'rightTextTip' and method 'onClick'");
      target.rightTextTip = ButterKnife.Finder.castView(view);
      view.setOnClickListener(new NoNetRightTextTipClickListener(this, target));
      view = finder.findRequiredView(source, R.id.right_arrow_tip, "field 'rightArrowTip' and method 'onClick'");
      target.rightArrowTip = ButterKnife.Finder.castView(view);
      view.setOnClickListener(new NoNetRightArrowTipClickListener(this, target));
      // firstTip and the other numbered tip rows are stored without a listener, so tapping a whole
      // row goes nowhere from this binder.
      target.firstTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.first_tip, "field 'firstTip'"));
      target.secondDescTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.second_desc_tip, "field 'secondDescTip'"));
      target.secondExtraDescTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.second_extra_desc_tip, "field 'secondExtraDescTip'"));
      view = finder.findRequiredView(source, R.id.second_right_text_tip, "field 'secondRightTextTip' and method 'onClick'");
      target.secondRightTextTip = ButterKnife.Finder.castView(view);
      view.setOnClickListener(new NoNetSecondRightTextTipClickListener(this, target));
      view = finder.findRequiredView(source, R.id.second_right_arrow_tip, "field 'secondRightArrowTip' and method 'onClick'");
      target.secondRightArrowTip = ButterKnife.Finder.castView(view);
      view.setOnClickListener(new NoNetSecondRightArrowTipClickListener(this, target));
      target.secondTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.second_tip, "field 'secondTip'"));
      target.thirdDescTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.third_desc_tip, "field 'thirdDescTip'"));
      target.thirdExtraDescTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.third_extra_desc_tip, "field 'thirdExtraDescTip'"));
      view = finder.findRequiredView(source, R.id.third_right_text_tip, "field 'thirdRightTextTip' and method 'onClick'");
      target.thirdRightTextTip = ButterKnife.Finder.castView(view);
      view.setOnClickListener(new NoNetThirdRightTextTipClickListener(this, target));
      view = finder.findRequiredView(source, R.id.third_right_arrow_tip, "field 'thirdRightArrowTip' and method 'onClick'");
      target.thirdRightArrowTip = ButterKnife.Finder.castView(view);
      view.setOnClickListener(new NoNetThirdRightArrowTipClickListener(this, target));
      target.thirdTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.third_tip, "field 'thirdTip'"));
      target.fourthDescTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.fourth_desc_tip, "field 'fourthDescTip'"));
      target.fourthExtraDescTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.fourth_extra_desc_tip, "field 'fourthExtraDescTip'"));
      view = finder.findRequiredView(source, R.id.fourth_right_text_tip, "field 'fourthRightTextTip' and method 'onClick'");
      target.fourthRightTextTip = ButterKnife.Finder.castView(view);
      view.setOnClickListener(new NoNetFourthRightTextTipClickListener(this, target));
      view = finder.findRequiredView(source, R.id.fourth_right_arrow_tip, "field 'fourthRightArrowTip' and method 'onClick'");
      target.fourthRightArrowTip = ButterKnife.Finder.castView(view);
      view.setOnClickListener(new NoNetFourthRightArrowTipClickListener(this, target));
      target.fourthTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.fourth_tip, "field 'fourthTip'"));
      // llHasCard and llNoCard are the two panels that onAfterSetup switches between, one GONE and
      // the other VISIBLE.
      target.llHasCard = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.ll_hasCard, "field 'llHasCard'"));
      target.separator = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.separator, "field 'separator'"));
      target.iconRestartPhone = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.icon_restart_phone, "field 'iconRestartPhone'"));
      target.orderExpiredTip = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.order_expired_tip, "field 'orderExpiredTip'"));
      // NoNetActivity.setListeners also sets a listener on this view. A View holds only one click
      // listener, so whichever of the two is set later is the one that stays.
      view = finder.findRequiredView(source, R.id.btn_enable_pilot, "field 'btnEnablePilot' and method 'onClick'");
      target.btnEnablePilot = ButterKnife.Finder.castView(view);
      view.setOnClickListener(new NoNetEnablePilotClickListener(this, target));
      // Bound last, but onAfterSetup reads it only after bind returns, so the order of lookups
      // here has no effect on it.
      target.llNoCard = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.ll_no_card, "field 'llNoCard'"));
    }
}
