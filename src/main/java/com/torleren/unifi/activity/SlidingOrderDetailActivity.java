/*
 * Shows the orders passed in the starting intent as swipeable detail pages, one per order, and
 * offers actions on the order shown. OrderPagerAdapter builds each page with an
 * OrderDetailViewHolder, registers that holder's two receivers and stores the holder as the page
 * view's tag; destroyItem and onDestroy read the tag back to unregister them. currentOrder is
 * shared state: the adapter and the page-change listener write it, and onClick reads it to decide
 * which actions the more-actions sheet shows. The public static helpers take the activity as an
 * argument, read or write optionState, orders and currentOrder, and start the refund dialogs and
 * the refund request.
 */
package com.torleren.unifi.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.OrderStatusResponse;
import com.torleren.unifi.view.holder.OrderActionViewHolder;
import com.torleren.unifi.view.holder.OrderDetailViewHolder;

import java.util.ArrayList;

import app.core.AppState;
import app.core.BaseFragmentActivity;
import app.core.BasePagerAdapter;
import app.core.BaseRequestTask;
import app.core.Bind;
import app.core.ButterKnife;
import app.core.ChoiceOkDismissListener;
import app.core.DialogFactory;
import app.core.DialogPlusBuilder;
import app.core.LocalBroadcast;
import app.core.OkCallbackListener;
import app.core.OrderDetailAdapter;
import app.core.SlidingOrderActionDismissListener;
import app.core.OrderHolderBlackLineCollapseListener;
import app.core.OrderGroupCollapseStateListener;
import app.core.OrderHolderGroupExpandListener;
import app.core.OrderViewPager;
import app.core.SlidingOrderRefundRequest;
import app.core.SlidingIndicatorView;
import app.core.SlidingOrderActionListener;
import app.core.SlidingOrderNoOpListener;
import app.core.SlidingOrderOptionListener;
import app.core.SlidingOrderPageChangeListener;
import app.core.CacheUtils;

public class SlidingOrderDetailActivity extends BaseFragmentActivity implements
        View.OnClickListener {
    @Bind
    ImageView mBack;
    @Bind
    TextView mToolbarTitle;
    @Bind
    Toolbar mAnimToolbar;
    @Bind
    TextView mRightTitle;
    @Bind
    TextView mLeftText;
    @Bind
    OrderViewPager viewPager;
    @Bind
    public SlidingIndicatorView slidingIconView;
    @Bind
    public TextView tvPageNum;

    /**
     * Orders from the "order_info" extra, in page order. The page count and each page's OrderModel
     * come from this list, and onCreate calls size() on it, so the extra must be present.
     */
    private ArrayList<OrderModel> orders;

    /**
     * Reset to 0 each time the more-actions sheet opens, and read or written through
     * getOptionState and setOptionState.
     */
    private int optionState = 0;
    private OrderPagerAdapter pagerAdapter;
    /**
     * Set in instantiateItem to the order of the page built most recently, then by
     * SlidingOrderPageChangeListener to the page on screen.
     */
    private OrderModel currentOrder;

    /**
     * Holder of the most recently built page. Each page view carries its holder as its tag, so
     * destroyItem and onDestroy unregister the receivers of each page.
     */
    OrderDetailViewHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sliding_order_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        orders = intent.getParcelableArrayListExtra("order_info");

        setupToolbar(mAnimToolbar);
        mToolbarTitle.setText(getString(R.string.order_detail));


        mBack.setOnClickListener(this);
        mLeftText.setOnClickListener(this);
        mRightTitle.setOnClickListener(this);

        pagerAdapter = new OrderPagerAdapter();
        // Each built page holds two registered receivers, so the number of pages the pager keeps
        // alive sets how many receivers are active at once.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);

        // The page-change listener is attached only when there is at least one order.
        if (orders.size() > 0) {
            viewPager.addOnPageChangeListener(new SlidingOrderPageChangeListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregister the order broadcast and SIM state receivers of every page still built
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            // Every child view must carry the holder that instantiateItem stored as its tag,
            // because unregisterHolder reads that holder's fields.
            unregisterHolder((OrderDetailViewHolder) viewPager.getChildAt(i).getTag());
        }
    }

    /**
     * Undoes both registrations made in instantiateItem: the activation receiver on the app-local
     * broadcaster and the SIM-state receiver on the activity. Context.unregisterReceiver throws
     * for a receiver that is not registered, so each holder must reach here only once per
     * registration.
     */
    private void unregisterHolder(OrderDetailViewHolder pageHolder) {
        LocalBroadcast.getInstance(pageHolder.activity).unregisterReceiver(pageHolder.activationReceiver);
        pageHolder.activity.unregisterReceiver(pageHolder.simStateReceiver);
    }

    /**
     * Shows the refund-details dialog with the refund_dialog layout; its OK click goes to a
     * SlidingOrderOptionListener for this activity, wrapped in an OkCallbackListener.
     */
    public static void showRefundDialog(SlidingOrderDetailActivity slidingOrderDetailActivity) {
        OkCallbackListener callbackListener = new OkCallbackListener(new SlidingOrderOptionListener(slidingOrderDetailActivity));
        DialogPlusBuilder refundDialog = DialogFactory.createSuccessDialog(slidingOrderDetailActivity,
                slidingOrderDetailActivity.getString(R.string.refund_details),
                R.layout.refund_dialog);
        refundDialog.clickListener = callbackListener;
        refundDialog.create().show();
    }

    /**
     * Shows the refund prompt with a single OK label; clicks go to a ChoiceOkDismissListener that
     * wraps a SlidingOrderNoOpListener for this activity.
     */
    public static void showRefundPrompt(SlidingOrderDetailActivity slidingOrderDetailActivity) {
        String refundPrompt = slidingOrderDetailActivity.getString(R.string.refund_prompt);
        String ok = slidingOrderDetailActivity.getString(R.string.ok);
        ChoiceOkDismissListener dialogClickListener = new ChoiceOkDismissListener(new SlidingOrderNoOpListener(slidingOrderDetailActivity));
        DialogPlusBuilder completePaymentDialog = DialogFactory.createCompletePaymentDialog(slidingOrderDetailActivity,
                refundPrompt, ok, false);
        completePaymentDialog.clickListener = dialogClickListener;
        completePaymentDialog.create().show();
    }

    /**
     * Runs the refund request on BaseRequestTask.THREAD_POOL_EXECUTOR and names
     * OrderStatusResponse as the response type.
     */
    public static void submitRefund(SlidingOrderDetailActivity slidingOrderDetailActivity) {
        SlidingOrderRefundRequest request = new SlidingOrderRefundRequest(slidingOrderDetailActivity, OrderStatusResponse.class, slidingOrderDetailActivity, "正在提交");
        request.executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the stored state so a caller can assign and use it in one expression.
     */
    public static int setOptionState(SlidingOrderDetailActivity slidingOrderDetailActivity, int state) {
        slidingOrderDetailActivity.optionState = state;
        return state;
    }

    public static int getOptionState(SlidingOrderDetailActivity slidingOrderDetailActivity) {
        return slidingOrderDetailActivity.optionState;
    }

    /**
     * Returns the activity's own list, not a copy, so changes made through it change what the
     * adapter's getCount reports.
     */
    public static ArrayList<OrderModel> getOrders(SlidingOrderDetailActivity slidingOrderDetailActivity) {
        return slidingOrderDetailActivity.orders;
    }

    /**
     * Null until the adapter builds its first page.
     */
    public static OrderModel getCurrentOrder(SlidingOrderDetailActivity slidingOrderDetailActivity) {
        return slidingOrderDetailActivity.currentOrder;
    }

    public static void setCurrentOrder(SlidingOrderDetailActivity slidingOrderDetailActivity, OrderModel order) {
        slidingOrderDetailActivity.currentOrder = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.left_text:
            case R.id.back:
                // Both buttons finish the activity; the left text also calls
                // AppState.jumpToPage(1) afterwards, while the back arrow only finishes.
                finish();
                if (v.getId() == R.id.left_text) {
                    AppState.jumpToPage(1);
                }
                break;
            case R.id.right_title:
                // Every opening of the sheet starts from option state 0, whatever an earlier
                // opening left behind.
                optionState = 0;

                View view = LayoutInflater.from(this).inflate(R.layout.order_more_action, null);
                OrderActionViewHolder orderActionViewHolder = new OrderActionViewHolder(view);

                // && binds tighter than ||. Refund and buy-again are hidden when the state is not
                // "PURCHASED", or when this order id equals AppState.activatingOrderId while polling has
                // started.
                if (!currentOrder.orderState.equals("PURCHASED")
                        || currentOrder.orderId == AppState.activatingOrderId && AppState.pollingStarted) {
                    // Example: with state "PURCHASED" and polling not started, both rows stay.
                    // With state "PURCHASED", the same id as activatingOrderId and pollingStarted
                    // true, both rows are hidden. Any other state hides them whatever the polling
                    // flags are. currentOrder must already be set, so a page must have been built
                    // first.
                    orderActionViewHolder.mRefund.setVisibility(View.GONE);
                    orderActionViewHolder.mBuyAgainLine.setVisibility(View.GONE);
                }

                // The sheet shows the order_more_action holder on a transparent background. Item
                // clicks go to SlidingOrderActionListener and dismissal goes to
                // SlidingOrderActionDismissListener, both bound to this activity.
                DialogPlusBuilder builder = new DialogPlusBuilder(this);
                builder.clickListener = new SlidingOrderActionListener(this);
                builder.holder = orderActionViewHolder;
                builder.backgroundColor = R.color.transparent;
                builder.dismissListener = new SlidingOrderActionDismissListener(this);
                builder.create().show();
                break;
            // Clicks on each page's activate-error view arrive here, because instantiateItem makes
            // this activity their listener. They open FaqActivity with a bundle under "bun" that
            // names the FAQ layout, the network-question title and isNetWork true.
            case R.id.activate_error:
                Bundle data = new Bundle();
                data.putInt("layoutId", R.layout.activity_faq);
                data.putString("title", getString(R.string.network_question));
                data.putBoolean("isNetWork", true);
                intent = new Intent(this, FaqActivity.class);
                intent.putExtra("bun", data);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds one page per order and uses each page's root view as its key, so isViewFromObject
     * compares by identity.
     */
    final class OrderPagerAdapter extends BasePagerAdapter {
        private SlidingOrderDetailActivity outerActivity;

        public OrderPagerAdapter() {
            this.outerActivity = SlidingOrderDetailActivity.this;
        }

        @Override
        public final int getCount() {
            // Reads the list each time it is called, so with no orders the pager shows no pages.
            return outerActivity.orders.size();
        }

        @Override
        public final int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public final void destroyItem(ViewPager pager, int position, Object object) {
            // Unregisters the page's receivers before removing its view, finding the holder
            // through the tag set in instantiateItem.
            outerActivity.unregisterHolder((OrderDetailViewHolder) ((View) object).getTag());
            pager.removeView((View) object);
        }

        @Override
        public final Object instantiateItem(ViewPager pager, int position) {
            // The view is inflated against the pager to get its layout params but is not attached,
            // then added by hand, since a PagerAdapter must add its own pages.
            View rootView = LayoutInflater.from(outerActivity).inflate(R.layout.order_detail_item, pager, false);
            pager.addView(rootView);
            outerActivity.currentOrder = outerActivity.orders.get(position);
            outerActivity.holder = new OrderDetailViewHolder(rootView, outerActivity.currentOrder, outerActivity,
                    position, outerActivity, outerActivity.orders);
            // destroyItem and onDestroy find this page's receivers only through this tag, so it
            // must be set before the page can be destroyed.
            rootView.setTag(outerActivity.holder);
            outerActivity.holder.mActivateError.setOnClickListener(outerActivity);
            // The local receiver listens for four order-activation actions, and the one below is
            // registered on the activity for system SIM state changes; unregisterHolder undoes
            // both.
            IntentFilter orderFilter = new IntentFilter("redtea.activating.order");
            orderFilter.addAction("redtea.activated.success");
            orderFilter.addAction("redtea.activated.fail");
            orderFilter.addAction("redtea.activate");
            LocalBroadcast.getInstance(outerActivity.holder.activity).registerReceiver(outerActivity.holder.activationReceiver, orderFilter);
            IntentFilter simFilter = new IntentFilter("android.intent.action.SIM_STATE_CHANGED");
            outerActivity.holder.activity.registerReceiver(outerActivity.holder.simStateReceiver, simFilter);
            outerActivity.holder.mOrderInfoList.setGroupIndicator(null);
            outerActivity.holder.mOrderInfoList.setOnGroupCollapseListener(new OrderHolderBlackLineCollapseListener(outerActivity.holder));
            // The header shows the plan's logo and name and supplies statusView; the footer is
            // kept on the holder as contentView.
            View header = View.inflate(outerActivity.holder.activity, R.layout.order_header, null);
            outerActivity.holder.contentView = View.inflate(outerActivity.holder.activity, R.layout.brand_footer, null);
            ImageView logo = header.findViewById(R.id.order_detail_logo);
            TextView name = header.findViewById(R.id.order_detail_name);
            outerActivity.holder.statusView = header.findViewById(R.id.order_detail_desc);
            // The activation progress bar runs from 0 to 2000.
            outerActivity.holder.mActiveProgress.setMax(2000);
            // The false arguments add the header and footer as rows that cannot be selected; both
            // are added before setAdapter.
            outerActivity.holder.mOrderInfoList.addHeaderView(header, null, false);
            outerActivity.holder.mOrderInfoList.addFooterView(outerActivity.holder.contentView, null, false);
            // The same adapter instance is given to the expand and collapse listeners, so they act
            // on the data the list shows.
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(outerActivity.holder.order);
            outerActivity.holder.mOrderInfoList.setAdapter(orderDetailAdapter);
            outerActivity.holder.mOrderInfoList.setOnGroupExpandListener(new OrderHolderGroupExpandListener(outerActivity.holder, orderDetailAdapter));
            outerActivity.holder.mOrderInfoList.setOnGroupCollapseListener(new OrderGroupCollapseStateListener(outerActivity.holder, orderDetailAdapter));
            CacheUtils.loadImageInto(outerActivity.holder.order.dataPlan.logoUrl, R.drawable.default_flag, logo);
            // Example: a plan named N with days 3 gives "N(3", then the choose_day plural picked
            // for quantity 3, then ")", with no spaces added.
            StringBuffer sb = new StringBuffer(outerActivity.holder.order.dataPlan.name)
                    .append("(")
                    .append(outerActivity.holder.order.dataPlan.days)
                    .append(outerActivity.holder.activity.getResources().getQuantityString(R.plurals.choose_day, outerActivity.holder.order.dataPlan.days))
                    .append(")");
            name.setText(sb);
            // Runs only after the list, header, footer and receivers are in place.
            outerActivity.holder.refresh();
            return rootView;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }
    }
}
