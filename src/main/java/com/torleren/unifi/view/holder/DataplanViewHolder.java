/*
 * Shows one plan or order row in a RecyclerView and runs the purchase, refund and cancel actions
 * started from that row. The constructor binds the views through ViewInjector, registers this
 * holder as click listener and fixes per-type visibility once. bindPlan then fills the plan's
 * content each time the row is reused. The planStatuses map is passed in from outside and keeps
 * each plan's expand flag under plan.key across rebinds. Listener and task classes are built with
 * this holder and reach its private state through the static accessors. purchase goes through
 * network, day and card checks before checkCardExpiration starts a request task.
 */
package com.torleren.unifi.view.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torleren.unifi.R;
import com.torleren.unifi.activity.LocationDetailActivity;
import com.torleren.unifi.activity.MethodPaymentActivity;
import com.torleren.unifi.activity.NoNetActivity;
import com.torleren.unifi.activity.RegisterCardActivity;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.CheckCardExpirationResponse;
import com.torleren.unifi.model.LocationModel;
import com.torleren.unifi.model.OrderStatusResponse;
import com.torleren.unifi.model.PlanModel;
import com.torleren.unifi.model.PlanStatus;

import java.util.Date;
import java.util.HashMap;

import app.core.AppState;
import app.core.BaseFragmentActivity;
import app.core.BaseRequestTask;
import app.core.CacheUtils;
import app.core.CancelOrderClickListener;
import app.core.CardExpirationTask;
import app.core.DataplanClickListener;
import app.core.PlanRefundConfirmListener;
import app.core.DeleteOrderRequest;
import app.core.ClipboardHelper;
import app.core.DialogPlusBuilder;
import app.core.AppUtils;
import app.core.NetworkUtils;
import app.core.OrderStatusTask;
import app.core.SubmitOrderClickListener;
import app.core.BindView;
import app.core.ViewInjector;

public class DataplanViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Set by checkCardExpiration while the card expiration request runs; read and cleared through
     * the static accessors rather than inside this class.
     */
    private ProgressFragment progressFragment;

    public static final String TAG = DataplanViewHolder.class.getSimpleName();
    public PlanModel plan;
    private Context context;

    /**
     * Passed to ProgressFragment.showProgress in checkCardExpiration. It is assigned from outside
     * the holder and should be set before a purchase reaches that step.
     */
    public BaseFragmentActivity fragmentActivity;

    /**
     * Row type fixed at construction. The constructor, bindPlan and onClick all branch on this
     * value and not on anything stored in the plan.
     */
    private int type;

    /**
     * Context for the refund and cancel AlertDialogs in onClick. It should be assigned before the
     * refund button can be tapped.
     */
    public BaseFragmentActivity dialogActivity;

    /**
     * Activity handed to the order status, delete order and card expiration tasks.
     */
    public BaseFragmentActivity taskActivity;

    /**
     * Shared with the caller and filled lazily by bindPlan, so a plan's expanded state survives
     * when its row is recycled and bound again.
     */
    private HashMap<String, PlanStatus> planStatuses;

    @BindView
    public ImageView logo;
    @BindView
    public ImageView promoBanner;
    @BindView TextView oldPrice;
    @BindView RelativeLayout rlOldPrice;
    @BindView TextView nowPrice;
    @BindView TextView name;
    @BindView TextView sellcount;
    @BindView TextView descLabel;
    @BindView TextView shortName;
    @BindView TextView purchaseText;
    @BindView View purchaseButton;
    @BindView TextView selectText;
    @BindView View selectButton;
    @BindView TextView expandLabel;
    @BindView TextView expireTime;
    @BindView TextView refundBtn;
    @BindView Switch switchBtn;
    @BindView TextView enableStatus;
    @BindView LinearLayout enablePanel;
    @BindView TextView timeDescLabel;
    @BindView View dataplan_list_layout;
    @BindView View short_name_layout;
    @BindView TextView provider_right ;
    @BindView
    public View footerLocationDetail;
    @BindView
    public View mDataPlanView;
    @BindView
    ImageView icon_4g;

    /**
     * Drops the holder's progress fragment reference and always returns null.
     */
    public static ProgressFragment clearProgressFragment(DataplanViewHolder holder) {
        holder.progressFragment = null;
        return null;
    }

    public static BaseFragmentActivity getDialogActivity(DataplanViewHolder holder) {
        return holder.dialogActivity;
    }

    public static Context getContext(DataplanViewHolder holder) {
        return holder.context;
    }

    /**
     * Runs the order status task on BaseRequestTask's shared thread pool, with taskActivity and a
     * progress label; the empty Void array means the task gets no arguments.
     */
    public static void startOrderStatusTask(DataplanViewHolder holder) {
        new OrderStatusTask(holder, OrderStatusResponse.class, holder.taskActivity, "正在提交")
                .executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public static ProgressFragment getProgressFragment(DataplanViewHolder holder) {
        return holder.progressFragment;
    }

    /**
     * Same pattern as startOrderStatusTask, but with a DeleteOrderRequest.
     */
    public static void startDeleteOrderTask(DataplanViewHolder holder) {
        new DeleteOrderRequest(holder, OrderStatusResponse.class, holder.taskActivity, "正在提交")
                .executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * OK of the refund dialog: asks the refund of this row's order.
     */
    public static void confirmRefund(DataplanViewHolder holder) {
        // The refund goes through the same OrderStatusTask that startOrderStatusTask builds.
        startOrderStatusTask(holder);
    }

    public DataplanViewHolder(View view, int type, HashMap<String, PlanStatus> planStatuses) {
        super(view);
        // Must run first, because purchaseButton, selectButton and every other bound field are
        // null until the injector fills them.
        ViewInjector.bind(this, view);

        context = view.getContext();

        // Both buttons come from required lookups, so they are not null-checked; the optional
        // expandLabel and refundBtn listeners below are.
        purchaseButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);

        this.type = type;
        this.planStatuses = planStatuses;

        // Normal and location detail rows show the short name and hide short_name_layout; only
        // location detail rows also show provider_right.
        if (type == PlanModel.TYPE_NORMAL || type == PlanModel.TYPE_LOCATION_DETAIL) {
            this.shortName.setVisibility(View.VISIBLE);  // 短名称或者地区名
            this.short_name_layout.setVisibility(View.GONE);

            if (type == PlanModel.TYPE_LOCATION_DETAIL) {
                this.provider_right.setVisibility(View.VISIBLE);
            }
        } else if (PlanModel.isActivated(type)) {
            // Activated rows swap the purchase button for the enable panel. The switch is made
            // visible and then hidden again unless the type is also a home type, so it ends up
            // visible only for activated home rows.
            enablePanel.setVisibility(View.VISIBLE);

            purchaseButton.setVisibility(View.GONE);
            if (switchBtn != null) {
                switchBtn.setVisibility(View.VISIBLE);
            }
            if (!PlanModel.isHome(type) && switchBtn != null) {
                switchBtn.setVisibility(View.GONE);
            }
        }
        // Location detail rows drop the top margin of short_name_layout and replace only the
        // bottom padding of dataplan_list_layout with the location_detail_gap_size dimension. The
        // cast throws ClassCastException if the parent's LayoutParams are not
        // LinearLayout.LayoutParams.
        if (type == PlanModel.TYPE_LOCATION_DETAIL) {

            ((LinearLayout.LayoutParams)this.short_name_layout.getLayoutParams()).topMargin = 0;

            this.dataplan_list_layout.setPadding(this.dataplan_list_layout.getPaddingLeft(), this.dataplan_list_layout.getPaddingTop(),
                    this.dataplan_list_layout.getPaddingRight(), (int)AppState.appContext.getResources().getDimension(R.dimen.location_detail_gap_size));

        }


        if (PlanModel.isHome(type)) {//如果是您当前套餐，则销量，与原价都不显示
            sellcount.setVisibility(View.GONE);
            oldPrice.setVisibility(View.GONE);
            nowPrice.setVisibility(View.GONE);
        }

        // Activated rows draw the expiry text in the title color.
        if (PlanModel.isActivated(type)) {
            expireTime.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }

        // The time description is shown for every type except home, normal, location detail,
        // afterpay and reserved.
        if (!PlanModel.isHome(type) && type != PlanModel.TYPE_NORMAL && type != PlanModel.TYPE_LOCATION_DETAIL && type != PlanModel.TYPE_AFTERPAY
                && type != PlanModel.TYPE_RESERVED) {
            timeDescLabel.setVisibility(View.VISIBLE);
        }

        // The expiry line appears only on home and afterpay rows.
        if (PlanModel.isHome(type) || type == PlanModel.TYPE_AFTERPAY) {
            expireTime.setVisibility(View.VISIBLE);
        }

        // Applied after the activated branch, so refunding rows always hide the purchase button
        // and the switch and show the enable panel, whether or not they are home rows.
        if (type == PlanModel.TYPE_REFUNDING) {
            purchaseButton.setVisibility(View.GONE);
            enablePanel.setVisibility(View.VISIBLE);
            if (switchBtn != null) {
                switchBtn.setVisibility(View.GONE);
            }
        }

        if (expandLabel != null) {
            expandLabel.setOnClickListener(this);
        }

        if (refundBtn != null) {
            refundBtn.setOnClickListener(this);
        }

        // Runs last, so home rows, which were set to GONE above, end up INVISIBLE here too.
        if (this.sellcount != null) {
            this.sellcount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the row for one plan in a fixed order: key and status, title, logo, 4G icon,
     * description, button label and dates for the type, then prices and banner. Views are reused
     * between plans, so most steps set visibility both ways. Afterpay rows return after their
     * expiry text, and order rows return after the price, so neither reaches the short name or
     * banner steps that follow.
     */
    public final void bindPlan(PlanModel plan) {
        this.plan = plan;

        // A plan without a key gets its id as text (for example, id 42 gives "42"). The
        // planStatuses lookup here and the expand click in onClick both use this key.
        if (plan.key == null) {
            plan.key = String.valueOf(plan.id);
        }

        // Plans with a fixed duration over one day hide the day selector, matching onClick, which
        // buys them directly with days set to 1.
        selectButton.setVisibility(plan.duration > 1 ? View.GONE : View.VISIBLE);

        // The entry is created on first bind with this holder's type, so the later expand click
        // always finds an entry to set.
        PlanStatus planStatus = planStatuses.get(plan.key);
        if (planStatus == null) {
            planStatus = new PlanStatus();
            planStatus.type = type;
            planStatuses.put(plan.key, planStatus);
        }

        // Order rows append the day count in parentheses, built from resource strings: name, left
        // parenthesis, plan.days, the day string, right parenthesis.
        if (PlanModel.isOrder(type)) {
            this.name.setText(plan.name + AppState.appContext.getString(R.string.parentheses_left)
                    + plan.days + AppState.appContext.getString(R.string.day) + AppState.appContext.getString(R.string.parentheses_right));
        } else {
            this.name.setText(plan.name);  //更多套餐list中，最上面的title
        }

        // Null and empty URLs both reach loadImageInto as null, with default_flag passed as the
        // fallback drawable.
        String logoUrl = null;
        if (!TextUtils.isEmpty(plan.logoUrl)) {
            logoUrl = plan.logoUrl;
        }
        CacheUtils.loadImageInto(logoUrl, R.drawable.default_flag, this.logo);  //详情页面，国家默认图片

        // The 4G icon shows only on location detail rows whose netstandard contains "4G" as a
        // substring (for example, "3G/4G" shows it and "LTE" hides it). Every other case hides it,
        // because the view is reused.
        if (this.icon_4g != null) {
            if (type == PlanModel.TYPE_LOCATION_DETAIL) {
                String net_standard = plan.netstandard;
                boolean support_4g = !TextUtils.isEmpty(net_standard) && net_standard.contains("4G");
                if (support_4g) {
                    icon_4g.setVisibility(View.VISIBLE);
                } else {
                    icon_4g.setVisibility(View.GONE);
                }
            } else {
                icon_4g.setVisibility(View.GONE);
            }

        }

        // Normal, location detail and afterpay rows always show the description. Other types show
        // it only after the user has expanded that plan. On this path expandLabel, descLabel and
        // promoBanner are used without null checks.
        if (type == PlanModel.TYPE_NORMAL || type == PlanModel.TYPE_LOCATION_DETAIL || type == PlanModel.TYPE_AFTERPAY) {
            showDescription();
        } else {
            expandLabel.setVisibility(planStatus.expand ? View.GONE : View.VISIBLE);

            if (planStatus.expand) {
                showDescription();
            } else {
                descLabel.setVisibility(View.GONE);
                promoBanner.setVisibility(View.GONE);
            }
        }

        //如果是我当前的套餐，则下面的长描述，展开按钮和广告图片都不显示
        if (PlanModel.isHome(type)) {
            descLabel.setVisibility(View.GONE);
            promoBanner.setVisibility(View.GONE);
            expandLabel.setVisibility(View.GONE);
        }

        // Buy-again rows enable the button only when plan.status equals "ACTIVE". Calling equals
        // on the literal means a null status gives a disabled button instead of an exception.
        if (type == PlanModel.TYPE_EXPIRED || type == PlanModel.TYPE_OBSOLETE || type == PlanModel.TYPE_REFUNDED) {
            this.purchaseText.setText(R.string.buy_again);
            purchaseButton.setEnabled("ACTIVE".equals(plan.status));
            this.purchaseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.repurchase, 0, 0, 0);

            // The time text starts with the short payment date, and each of the three types
            // appends its own suffix.
            String paymentDate = AppUtils.formatShortDate(new Date(plan.paymentDate));
            StringBuilder sb = new StringBuilder(paymentDate);
            if (type == PlanModel.TYPE_OBSOLETE) {
                sb.append("日购买 · 该套餐已过期");
            } else if (type == PlanModel.TYPE_EXPIRED) {
                // The end of the used period is startDate plus days times 86,400,000 ms (for
                // example, 7 days adds 604,800,000 ms).
                sb.append("日购买 · ").append(AppUtils.formatShortDate(new Date(plan.startDate)))
                        .append("-").append(AppUtils.formatShortDate(new Date(plan.startDate + plan.days * 3600 * 24 * 1000L))).append("已使用");

            } else if (type == PlanModel.TYPE_REFUNDED) {
                sb.append("日购买 · 已于").append(AppUtils.formatShortDate(new Date(plan.updateTime))).append("日退款");

            }
            this.timeDescLabel.setText(sb.toString());
        }

        //退款中的首页处理
        if (type == PlanModel.TYPE_REFUNDING) {
            // Refunding rows show the payment date and the refund request date taken from
            // updateTime.
            String paymentDate = AppUtils.formatShortDate(new Date(plan.paymentDate));
            StringBuilder sb = new StringBuilder(paymentDate).append("日购买 · 已于")
                    .append(AppUtils.formatShortDate(new Date(plan.updateTime))).append("日申请退款");
            this.enableStatus.setText(R.string.refunding);
            this.timeDescLabel.setText(sb.toString());
        }

        if (type == PlanModel.TYPE_RESERVED) {  //未支付

            // Unpaid rows turn the purchase button into a pay action and reuse refundBtn as the
            // cancel button; refundBtn is not null-checked here.
            this.purchaseText.setText(R.string.go_pay);
            this.purchaseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.buy_left, 0, 0, 0);
            this.refundBtn.setVisibility(View.VISIBLE);  //取消按钮
            this.refundBtn.setText(R.string.cancel_order);
        }


        // Purchased and afterpay rows relabel the button as enable and force it enabled. onClick
        // ignores this button for those types.
        if (PlanModel.isTypePurchased(type) || type == PlanModel.TYPE_AFTERPAY) {
            AppState.isFeatureOn();
            this.purchaseText.setText(R.string.enable_btn);
            this.purchaseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.enable, 0, 0, 0);
            this.purchaseButton.setEnabled(true);
            AppState.isFeatureOn();
        }

        // Among purchased types, only TYPE_PURCHASED shows the refund button.
        if (PlanModel.isTypePurchased(type)) {
            if (type == PlanModel.TYPE_PURCHASED) {
                this.refundBtn.setVisibility(View.VISIBLE);  //退款按钮
            }
            String paymentDate = AppUtils.formatShortDate(new Date(plan.paymentDate));
            StringBuilder sb = new StringBuilder(paymentDate).append(
                    AppState.appContext.getString(R.string.day_formal)
                            + AppState.appContext.getString(R.string.purchase) + AppState.appContext.getString(R.string.big_dot)
                            + AppState.appContext.getString(R.string.order_remain));

            // Whole days since payment, truncated by the divisions. Paid 2.5 days ago with
            // expirationDays 7, passedDays is 2 and day is 5.
            long passedDays = (System.currentTimeMillis() - plan.paymentDate) / 1000 / 3600 / 24;
            int day = plan.expirationDays - (int) passedDays;

            // The deadline is the exact payment time plus expirationDays whole days (for example,
            // 7 days adds 604,800,000 ms). Unlike day, it is not truncated.
            long out_date = plan.paymentDate + plan.expirationDays * 24 * 3600 * 1000L;

            this.expireTime.setText(AppState.appContext.getString(R.string.activate_in_deadline_prefix) + AppUtils.formatChineseDateTime(new Date(out_date))
                    + AppState.appContext.getString(R.string.activate_in_deadline_suffix));

            // The remaining day count can be zero or negative once more than expirationDays have
            // passed since payment.
            sb.append(day).append(AppState.appContext.getString(R.string.in_date_suffix));
            this.timeDescLabel.setText(sb.toString());
        }

        // Switch and status text depend on AppState's view of plan.orderId, so they are refreshed
        // on every bind.
        if (PlanModel.isActivated(type)) {
            updateEnableStatus();
        }
        // The expiry text replaces the deadline text set above. Returning here skips the short
        // name, prices and banner for afterpay rows.
        if (type == PlanModel.TYPE_AFTERPAY) {
            this.expireTime.setText(AppState.appContext.getString(R.string.order_out_of_date_prefix) + plan.expirationDays
                    + AppState.appContext.getString(R.string.order_out_of_date_suffix));
            return;
        }

        if (shortName != null) {
            // 短名称或者地区名
            shortName.setText(plan.shortName);
        }

        if (!PlanModel.isHome(type)) {
            if (PlanModel.isOrder(type)) { //订单
                // 订单页
                rlOldPrice.setVisibility(View.GONE);

                // Order rows show only the amount after the money symbol, formatted by
                // formatPriceSpannable with the sizes 17 and 10.
                SpannableStringBuilder spSum = new SpannableStringBuilder(AppState.appContext.getString(R.string.money_symbol));
                SpannableStringBuilder spPrice = new SpannableStringBuilder(AppUtils.formatPriceSpannable(plan.amount, 17, 10));
                spSum.append(spPrice);
                nowPrice.setText(spSum);
                return;

            } else {
                // 套餐页
                if (plan.promoPrice > 0) {
                    // The chosen price is written back into plan.finalPrice, so later readers of
                    // the model see the promo price or the list price picked here.
                    plan.finalPrice = plan.promoPrice;
                    rlOldPrice.setVisibility(View.VISIBLE);
                    SpannableStringBuilder spSum = new SpannableStringBuilder(AppState.appContext.getString(R.string.money_symbol));
                    int daySum;
                    if (plan.amount > 0 || PlanModel.isOrder(type)) {
                        daySum = plan.days > 0 ? plan.days : 1;  //原价天数
                    } else {
                        daySum = 1;
                    }
                    spSum.append(Integer.toString(plan.price * daySum / 100));
                    spSum.setSpan(new StrikethroughSpan(), 0, spSum.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 中间横线划掉

                    // The old price label shows the list price per single day, separate from the
                    // per-duration current price below.
                    String oldPriceStr = AppState.appContext.getString(R.string.money_symbol) + AppUtils.formatPrice(plan.price)
                            + "/" + AppState.getResString(R.string.day);
                    oldPrice.setText(oldPriceStr);

                } else {
                    rlOldPrice.setVisibility(View.GONE);
                    plan.finalPrice = plan.price;
                }

                // The duration number appears only for plans longer than one day, so a 3-day plan
                // reads as symbol, price, "/3", then the day string, and a 1-day plan has nothing
                // between the slash and the day string.
                String duration = "";  //时长
                if (plan.duration > 1) {
                    duration = duration + plan.duration;
                }
                String priceStr = AppState.appContext.getString(R.string.money_symbol) + AppUtils.formatPrice(plan.finalPrice)
                        + "/" + duration + AppState.getResString(R.string.day);
                // The red color covers the text from the start up to the first slash, which is the
                // symbol and the price.
                int slashIndex = priceStr.indexOf("/");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceStr);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(AppState.getColor(R.color.primary_red)), 0,
                        slashIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // nowPrice is null-checked here, although rlOldPrice and oldPrice above are not.
                if (nowPrice != null) {
                    nowPrice.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                }

                sellcount.setText(plan.purchasedCount + AppState.appContext.getString(R.string.sell_count_suffix));
            }
        }

        // Without a banner URL the drawable is cleared, so a recycled row does not keep the
        // previous plan's image.
        if (!TextUtils.isEmpty(plan.promotionBannerUrl)) {
            Glide.with(context).load(plan.promotionBannerUrl).into(promoBanner);
        } else {
            promoBanner.setImageDrawable(null);// remove image
        }
    }

    /**
     * Renders plan.description as HTML and links occurrences of the app name through
     * ClipboardHelper.linkify with a DataplanClickListener. LinkMovementMethod is needed for the
     * link spans to receive taps. Used both from bindPlan and from the expand click.
     */
    private void showDescription() {

        if (descLabel != null) {
            Spanned spanned = Html.fromHtml(plan.description);
            String leftAlias = this.context.getString(R.string.app_name);
            SpannableString str = ClipboardHelper.linkify(spanned, leftAlias, new DataplanClickListener(this, leftAlias));
            descLabel.setText(str);
            descLabel.setMovementMethod(LinkMovementMethod.getInstance());
            descLabel.setVisibility(View.VISIBLE);
        }

        if (promoBanner != null) {
            promoBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks AppState in order: active, then activating, then neither. The switch is checked in
     * the first two states. enableStatus is used without a null check.
     */
    private void updateEnableStatus() {
        // 是否激活了
        if (AppState.isOrderActive(plan.orderId)) {
            if (switchBtn != null) {
                switchBtn.setChecked(true);
            }
            enableStatus.setText(AppState.appContext.getString(R.string.title_status_prefix) + AppState.appContext.getString(R.string.service_enabled));
        } else if (AppState.isOrderActivating(plan.orderId)) {
            if (switchBtn != null) {
                switchBtn.setChecked(true);
            }
            enableStatus.setText(AppState.appContext.getString(R.string.title_status_prefix) + AppState.appContext.getString(R.string.service_activating));
        } else {
            enableStatus.setText(AppState.appContext.getString(R.string.title_status_prefix) + AppState.appContext.getString(R.string.service_disabled));
            if (switchBtn != null) {
                switchBtn.setChecked(false);
            }
        }
    }

    /**
     * Each id maps to one listener registered in the constructor. The refund id covers both refund
     * and cancel, depending on type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.purchase_button:
                // Purchased and afterpay rows ignore this button even though bindPlan labels it as
                // enable.
                if (!PlanModel.isTypePurchased(type) && type != PlanModel.TYPE_AFTERPAY) {

                    if (type == PlanModel.TYPE_RESERVED) {
                        purchase();
                    } else if (type == PlanModel.TYPE_EXPIRED || type == PlanModel.TYPE_OBSOLETE || type == PlanModel.TYPE_REFUNDED) {

                            // Buy-again opens the location detail screen with a LocationModel that
                            // carries only locationId, serialized by Gson under the "info" extra.
                            Intent intent = new Intent(context, LocationDetailActivity.class);
                            LocationModel locationModel = new LocationModel();
                            locationModel.id= plan.locationId;

                            intent.putExtra("info", AppState.getGson().toJson(locationModel));
                            context.startActivity(intent, AppState.activityOptions);

                    } else {
                        // A plan of a fixed duration is bought once, with no day choice.
                        if (plan.duration > 1) {
                            // purchase() rejects days of 0 or less, so days is set to 1 before the
                            // call.
                            plan.days = 1;
                            purchase();
                            break;
                        }

                        showSelectDayDialog();  //弹出购买天数
                    }
                }
                break;

            case R.id.expand_label:
                // bindPlan has already put an entry under this key. Setting expand makes later
                // rebinds of this plan show the description without the label.
                PlanStatus planStatus = planStatuses.get(plan.key);
                planStatus.expand = true;

                expandLabel.setVisibility(View.GONE);
                showDescription();
                break;

            case R.id.selectDay_button:
                showSelectDayDialog();
                break;

            case R.id.refund_btn:
                if (PlanModel.isTypePurchased(type)) {  //退货
                    // Both dialogs cannot be dismissed by tapping outside; only OK passes this
                    // holder to the refund or cancel listener.
                    new AlertDialog.Builder(dialogActivity).setMessage(R.string.refund_content).setCancelable(false).
                            setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok, new PlanRefundConfirmListener(this)).show();
                } else if (type == PlanModel.TYPE_RESERVED) {  //删除套餐
                    new AlertDialog.Builder(dialogActivity).setMessage(R.string.cancle_order_content).setCancelable(false).
                            setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok, new CancelOrderClickListener(this)).show();
                }
                break;
        }
    }

    private void showSelectDayDialog() {
        // The dialog view is inflated without a parent and made clickable. Its holder is limited
        // to plan.minDays through plan.maxDays and handed to SubmitOrderClickListener.
        View v = LayoutInflater.from(context).inflate(R.layout.select_item_dialog, null);
        v.setClickable(true);
        SelectItemViewHolder selectDayViewHolder = new SelectItemViewHolder(v);
        selectDayViewHolder.setRange(plan.minDays, plan.maxDays);

        DialogPlusBuilder builder = new DialogPlusBuilder(context);
        builder.clickListener = new SubmitOrderClickListener(this, selectDayViewHolder);
        builder.holder = new SelectItemViewHolder(v);
        builder.setDefaultMargins().create().show();

        // The starting selection is plan.minDays, assigned after show().
        selectDayViewHolder.selectedValue = plan.minDays;
    }

    /**
     * Checks in order: network, then a positive plan.days, then a stored card profile. Only when
     * all pass does the card expiration request start; without a card, the card registration
     * screen opens instead.
     */
    public final void purchase() {
        if (!NetworkUtils.isNetworkAvailable()) {
            NoNetActivity.start(context);
            return;
        }

        int day = plan.days;

        if (day <= 0) {
            AppUtils.showToast(R.string.default_request_server_fail);
            return;
        }

        if (AppState.cardProfile != null) {
            checkCardExpiration();
        } else {
            RegisterCardActivity.launch(context, 2, "");
        }
    }

    private void checkCardExpiration() {
        // Offline at this point, the flow opens MethodPaymentActivity with plan.toString() as the
        // "plan" extra instead of checking the card.
        if (!NetworkUtils.isNetworkAvailable()) {
            Intent intent = new Intent(AppState.appContext, MethodPaymentActivity.class);
            intent.putExtra("plan", plan.toString());
            context.startActivity(intent, AppState.activityOptions);
            return;
        }

        // The progress fragment is kept in the field so that code holding this holder can reach
        // and clear it through the static accessors while the task runs.
        progressFragment = ProgressFragment.showProgress(fragmentActivity, "");
        BaseRequestTask task = new CardExpirationTask(this, CheckCardExpirationResponse.class, taskActivity, "");
        // Turns off the task's error toast for this request.
        task.showErrorToast = false;
        task.executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
