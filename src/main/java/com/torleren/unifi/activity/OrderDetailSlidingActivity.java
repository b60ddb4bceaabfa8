/*
 * Shows a list of orders as swipeable detail pages and offers follow-up actions, such as a refund,
 * for the current order. onCreate reads the order list from the intent, binds the views and hands
 * the list to a pager adapter that builds one OrderDetailFragment per position. The current order
 * and an option state live in fields that outside listeners reach through static accessors. The
 * more-actions tap reads the current order, so setOrderModel must be called before it. Refund
 * submission and the refund dialogs are static helpers that build tasks or dialogs around a given
 * activity.
 */
package com.torleren.unifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.fragment.OrderDetailFragment;
import com.torleren.unifi.model.LocationModel;
import com.torleren.unifi.model.LocationsResponse;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.OrderStatusResponse;
import com.torleren.unifi.view.holder.OrderActionViewHolder;

import java.util.ArrayList;

import app.core.AppState;
import app.core.BaseFragmentActivity;
import app.core.BaseRequestTask;
import app.core.CacheUtils;
import app.core.DialogFactory;
import app.core.DialogPlusBuilder;
import app.core.DismissOnOkListener;
import app.core.OkCallbackListener;
import app.core.OrderDetailClickListener;
import app.core.OrderDetailStateListener;
import app.core.OrderSlidingStepListener;
import app.core.RefundRequestTask;
import app.core.SlidingEmptyListener;
import app.core.SlidingIndicatorView;
import app.core.SlidingPageChangeListener;
import app.core.Bind;
import app.core.ButterKnife;

public class OrderDetailSlidingActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Bind
    public SlidingIndicatorView slidingIconView;
    @Bind
    public TextView tvPageNum;
    @Bind
    ViewPager viewPager;
    @Bind
    Toolbar mAnimToolbar;
    @Bind
    ImageView mBack;
    @Bind
    TextView mToolbarTitle;
    @Bind
    TextView mLeftText;
    @Bind
    TextView mRightTitle;
    private OrderPagerAdapter pagerAdapter;
    /**
     * Filled from the "order_info" parcelable list extra. The adapter indexes into it directly, so
     * its size is the page count.
     */
    private ArrayList<OrderModel> orderList;
    /**
     * Reset to 0 each time the more-actions sheet opens. Other classes read and write it through
     * getOptionState and setOptionState.
     */
    private int optionState = 0;
    /**
     * The current order. It stays null until setOrderModel is called, yet the more-actions tap
     * reads its fields.
     */
    private OrderModel orderModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sliding_order_detail);
        // Binding must follow setContentView so the views exist to be found. Every bound field
        // used below depends on it.
        ButterKnife.bind(this);
        setupToolbar(mAnimToolbar);
        mToolbarTitle.setText(getString(R.string.order_detail));
        mBack.setOnClickListener(this);
        mLeftText.setOnClickListener(this);
        mRightTitle.setOnClickListener(this);
        // The list must be present, because its size is read just below and on every adapter call.
        orderList = getIntent().getParcelableArrayListExtra("order_info");
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new OrderPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener is attached only when there is at least one order. An empty
        // list gives a pager with no pages and no listener.
        if (orderList.size() > 0) {
            viewPager.addOnPageChangeListener(new SlidingPageChangeListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.left_text:
                finish();
                // Closes this screen and then asks AppState to switch to page 1.
                AppState.jumpToPage(1);
                break;
            case R.id.right_title:
                // Each opening of the sheet starts from option state 0, so a choice made in an
                // earlier sheet does not carry over.
                optionState = 0;
                View orderAction = LayoutInflater.from(this).inflate(R.layout.order_more_action, null);
                OrderActionViewHolder holder = new OrderActionViewHolder(orderAction);
                // Refund and buy-again stay visible only for a PURCHASED order that is not the one
                // being activated while polling runs. Example: a PURCHASED order whose id equals
                // AppState.activatingOrderId, with pollingStarted true, has both rows hidden. The
                // same order with polling not started keeps them.
                if (!orderModel.orderState.equals("PURCHASED") || (orderModel.orderId == AppState.activatingOrderId && AppState.pollingStarted)) {
                    holder.mRefund.setVisibility(View.GONE);
                    holder.mBuyAgainLine.setVisibility(View.GONE);
                }
                DialogPlusBuilder builder = new DialogPlusBuilder(this);
                builder.clickListener = new OrderDetailClickListener(this);
                builder.holder = holder;
                builder.backgroundColor = R.color.transparent;
                // The click listener and the dismiss listener are both built on this activity, and
                // the sheet uses a transparent background.
                builder.dismissListener = new OrderDetailStateListener(this);
                builder.create().show();
                break;
            // Opens the FAQ screen on the network-question layout. Its three settings travel
            // inside one bundle under the "bun" extra.
            case R.id.activate_error:
                Bundle bundle = new Bundle();
                bundle.putInt("layoutId", R.layout.activity_faq);
                bundle.putString("title", getString(R.string.network_question));
                bundle.putBoolean("isNetWork", true);
                startActivity(new Intent(this, FaqActivity.class).putExtra("bun", bundle));
                break;
            default:
                break;
        }
    }

    /**
     * Runs the refund request on BaseRequestTask.THREAD_POOL_EXECUTOR with no parameters. The
     * activity is passed twice, and OrderStatusResponse is the response type.
     */
    public static void submitRefund(OrderDetailSlidingActivity slidingActivity) {
        new RefundRequestTask(slidingActivity, OrderStatusResponse.class, slidingActivity, "正在提交")
                .executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Each static setter returns the value it stores, so a caller can assign and use it in one
     * expression.
     */
    public static int setOptionState(OrderDetailSlidingActivity activity, int state) {
        activity.optionState = state;
        return state;
    }

    public static int getOptionState(OrderDetailSlidingActivity activity) {
        return activity.optionState;
    }

    /**
     * Hands out the same list the adapter reads, not a copy.
     */
    public static ArrayList<OrderModel> getOrderList(OrderDetailSlidingActivity activity) {
        return activity.orderList;
    }

    public static OrderModel getOrderModel(OrderDetailSlidingActivity activity) {
        return activity.orderModel;
    }

    public static OrderModel setOrderModel(OrderDetailSlidingActivity activity, OrderModel model) {
        activity.orderModel = model;
        return model;
    }

    /**
     * Returns false as soon as a cached location has this id, and true otherwise, so a missing or
     * empty "locations" cache counts as outside. Example: cached ids 3 and 7 give false for 7 and
     * true for 5.
     */
    public static boolean isOutsideLocations(int locationId) {
        String cache = CacheUtils.readCacheFile("locations");
        if (!TextUtils.isEmpty(cache)) {
            LocationModel[] locations = AppState.getGson().fromJson(cache, LocationsResponse.class).locations;
            int count = locations.length;
            for (int i = 0; i < count; i++) {
                if (locations[i].id == locationId)
                    return false;
            }
        }
        return true;
    }

    public static void showRefundDialog(OrderDetailSlidingActivity activity) {
        // The dialog's OK button is routed through an OkCallbackListener wrapping an
        // OrderSlidingStepListener built on this activity.
        OrderSlidingStepListener callback = new OrderSlidingStepListener(activity);
        DialogPlusBuilder builder = DialogFactory.createSuccessDialog(activity, activity.getString(R.string.refund_details),
                R.layout.refund_dialog);
        builder.clickListener = new OkCallbackListener(callback);
        builder.create().show();
    }

    /**
     * The prompt shows the refund text with an OK label. Pressing OK goes through
     * DismissOnOkListener, which wraps a SlidingEmptyListener for this activity.
     */
    public static void showRefundPrompt(OrderDetailSlidingActivity activity) {
        String str = activity.getString(R.string.refund_prompt);
        String ok = activity.getString(R.string.ok);
        SlidingEmptyListener listener = new SlidingEmptyListener(activity);
        DialogPlusBuilder builder = DialogFactory.createCompletePaymentDialog(activity, str, ok, true);
        builder.clickListener = new DismissOnOkListener(listener);
        builder.create().show();
    }

    /**
     * Builds pages on demand from the outer activity's orderList. As a state pager adapter, it
     * keeps saved page state rather than every fragment once pages leave the screen.
     */
    final class OrderPagerAdapter extends FragmentStatePagerAdapter {

        private OrderDetailSlidingActivity activity;

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
            this.activity = OrderDetailSlidingActivity.this;
        }

        @Override
        public final OrderDetailFragment getItem(int position) {
            return OrderDetailFragment.newInstance(position,
                    activity.orderList.get(position));
        }

        @Override
        public final int getCount() {
            return activity.orderList.size();
        }
    }

}
