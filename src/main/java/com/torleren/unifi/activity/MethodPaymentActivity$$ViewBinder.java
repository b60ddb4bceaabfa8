/*
 * Connects each view field of MethodPaymentActivity to its element in the activity's layout, and
 * later releases those references. bind looks up each id under the source through the finder,
 * casts the view to the field's type and assigns it. unbind sets the same fields back to null in
 * the same order. The two lists must stay in step, since a field left out of unbind keeps its view
 * after release. MethodPaymentActivity reads these fields right after it calls ViewInjector.inject
 * in onCreate.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ViewInjector;

/**
 * Neither method uses the bound T. Both cast their Object argument to MethodPaymentActivity, so
 * any other target fails with ClassCastException on their first line. The class sits in the
 * activity's package because the fields it writes are package-private; cbBalancePay is the only
 * public one.
 */
public class MethodPaymentActivity$$ViewBinder<T extends MethodPaymentActivity> implements ViewInjector.Binder {

    /**
     * Assignments run top to bottom. If a lookup fails part-way, the fields above it already hold
     * their views and the fields below keep whatever they held before.
     */
    @Override
    public final void bind(ViewInjector.ViewFinder finder, Object target, KeyEvent.Callback source) {
        MethodPaymentActivity activity = (MethodPaymentActivity) target;
        // The last argument names the field, so a missing view can be reported by name. The field's
        // type fixes the widget type: if the layout element has a different type, this line throws
        // ClassCastException.
        activity.ivArrowDown = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown'"));
        // castView takes its return type from the field being assigned, which is why these lines
        // need no explicit casts.
        activity.rlArrowDown = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.rl_arrow_down, "field 'rlArrowDown'"));
        activity.llArrowUp = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.ll_arrow_up, "field 'llArrowUp'"));
        activity.llDetailed = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.ll_detailed, "field 'llDetailed'"));
        // These checkbox ids are the ones the activity's checked-change handler compares against
        // when it keeps payment methods exclusive.
        activity.cbWeChat = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.cb_wechat, "field 'cbWeChat'"));
        activity.cbAlipay = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAlipay'"));
        activity.cbCredit = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.cb_credit, "field 'cbCredit'"));
        activity.cbBalancePay = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.cb_balance_pay, "field 'cbBalancePay'"));
        activity.tvOrderName = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'"));
        activity.tvTotalMoney = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'"));
        activity.toolbarTitle = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"));
        activity.back = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"));
        activity.btnPayment = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment'"));
        activity.tvBalanceInfo = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_balance_info, "field 'tvBalanceInfo'"));
        activity.ivWechat = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'"));
        activity.ivAlipay = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay'"));
        activity.tvWechat = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'"));
        activity.tvAlipay = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'"));
        activity.tvShortName = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_short_name, "field 'tvShortName'"));
        activity.tvUnitPrice = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_unit_price, "field 'tvUnitPrice'"));
        activity.tvDays = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'"));
        activity.tvTotalPrice = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"));
        activity.tvBalancePrice = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_balance_price, "field 'tvBalancePrice'"));
        // Field and id names differ here: rvRealityPrice is filled from R.id.tv_reality_price, a
        // TextView the activity uses for the amount still to pay.
        activity.rvRealityPrice = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_reality_price, "field 'rvRealityPrice'"));
        activity.tvAmount = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"));
        activity.tvBalancePay = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_balance_pay, "field 'tvBalancePay'"));
        activity.rlWechat = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat'"));
        activity.rlAlipay = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay'"));
        activity.rlCredit = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.rl_credit, "field 'rlCredit'"));
        activity.rlBalancePay = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.rl_balance_pay, "field 'rlBalancePay'"));
        activity.llBalanceModules = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.ll_balance_modules, "field 'llBalanceModules'"));
        // No castView is needed because the field is declared as plain View.
        activity.viewBackground = finder.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
        activity.llBalancePrice = ViewInjector.ViewFinder.castView(finder.findRequiredView(source, R.id.ll_balance_price, "field 'llBalancePrice'"));
    }

    /**
     * Clears exactly the fields that bind assigned, in the same order, so the activity stops
     * referring to its views. Listeners the activity attached to those views stay in place.
     * Activity code that runs afterwards and reads one of these fields, such as a late broadcast
     * or task callback, finds null.
     */
    @Override
    public final void unbind(Object object) {
        MethodPaymentActivity target = (MethodPaymentActivity) object;
        target.ivArrowDown = null;
        target.rlArrowDown = null;
        target.llArrowUp = null;
        target.llDetailed = null;
        target.cbWeChat = null;
        target.cbAlipay = null;
        target.cbCredit = null;
        target.cbBalancePay = null;
        target.tvOrderName = null;
        target.tvTotalMoney = null;
        target.toolbarTitle = null;
        target.back = null;
        target.btnPayment = null;
        target.tvBalanceInfo = null;
        target.ivWechat = null;
        target.ivAlipay = null;
        target.tvWechat = null;
        target.tvAlipay = null;
        target.tvShortName = null;
        target.tvUnitPrice = null;
        target.tvDays = null;
        target.tvTotalPrice = null;
        target.tvBalancePrice = null;
        target.rvRealityPrice = null;
        target.tvAmount = null;
        target.tvBalancePay = null;
        target.rlWechat = null;
        target.rlAlipay = null;
        target.rlCredit = null;
        target.rlBalancePay = null;
        target.llBalanceModules = null;
        target.viewBackground = null;
        target.llBalancePrice = null;
    }
}
