/*
 * Shows the account balance and a paged list of balance movements. Each refresh or load-more runs
 * a FlowsFetchTask in the background, with page reset to 1 or increased by one first. The adapter
 * draws a header row with the balance and one row per movement, reading both from the held
 * FlowsResponse. Static accessors expose the private page, page size, list, response, adapter and
 * load handler to code outside the class.
 */
package com.torleren.unifi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.model.FlowsModel;
import com.torleren.unifi.model.FlowsResponse;
import com.torleren.unifi.view.holder.BalanceHeaderViewHolder;
import com.torleren.unifi.view.holder.MyBalanceViewHolder;

import java.util.ArrayList;

import app.core.AppState;
import app.core.AppUtils;
import app.core.BalanceBackClickListener;
import app.core.BalanceInstructionsClickListener;
import app.core.BalanceLoadMoreHandler;
import app.core.BalanceRefreshRunnable;
import app.core.BalanceScrollListener;
import app.core.BaseFragmentActivity;
import app.core.BaseRequestTask;
import app.core.FlowsFetchTask;
import app.core.SwipeLayout;
import app.core.Bind;
import app.core.ButterKnife;
import app.core.OnLoadMoreListener;
import app.core.SwipeToLoadLayout;

public class MyBalanceActivity extends BaseFragmentActivity implements SwipeLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * View type ids: TYPE_HEADER is used only for position 0, and TYPE_ITEM for every other row.
     */
    private static int TYPE_HEADER = 100;
    private static int TYPE_ITEM = 101;

    @Bind
    public SwipeToLoadLayout swipeToLoadLayout;
    @Bind
    RecyclerView recyclerView;
    @Bind
    ImageView mBack;
    @Bind
    TextView mToolbarTitle;
    @Bind
    public TextView tvLoadMore;

    /**
     * Non-null from construction, so getItemCount only returns 0 if setFlowsResponse stores null.
     */
    private FlowsResponse flowsResponse;
    /**
     * The adapter does not read this list; it reads rows from flowsResponse.getFlows().
     */
    private ArrayList<FlowsModel> flows;
    private FlowsAdapter adapter;
    private BalanceLoadMoreHandler loadListener;
    /**
     * Page numbers start at 1, with 5 entries per page.
     */
    private int page;
    private int pageSize;

    public MyBalanceActivity() {
        this.flowsResponse = new FlowsResponse();
        this.flows = new ArrayList();
        this.page = 1;
        this.pageSize = 5;
        // Built with this activity, so the handler can reach the static accessors through it.
        this.loadListener = new BalanceLoadMoreHandler(this);
    }

    public static FlowsAdapter getAdapter(MyBalanceActivity activity) {
        return activity.adapter;
    }

    public static int getPage(MyBalanceActivity activity) {
        return activity.page;
    }

    /**
     * Returns the response it stored, so it can be assigned and used in one expression; setFlows
     * works the same way.
     */
    public static FlowsResponse setFlowsResponse(MyBalanceActivity activity, FlowsResponse response) {
        activity.flowsResponse = response;
        return response;
    }

    public static int getPageSize(MyBalanceActivity activity) {
        return activity.pageSize;
    }

    public static BalanceLoadMoreHandler getLoadListener(MyBalanceActivity activity) {
        return activity.loadListener;
    }

    public static FlowsResponse getFlowsResponse(MyBalanceActivity activity) {
        return activity.flowsResponse;
    }

    public static ArrayList getFlows(MyBalanceActivity activity) {
        return activity.flows;
    }

    public static ArrayList setFlows(MyBalanceActivity activity, ArrayList list) {
        activity.flows = list;
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        ButterKnife.bind(this);
        mToolbarTitle.setText(R.string.my_balance);

        mBack.setOnClickListener(new BalanceBackClickListener(this));
        // The first load asks for page 1.
        page = 1;
        loadFlows();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FlowsAdapter();
        recyclerView.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new BalanceScrollListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, not only the first, so the runnable runs each time the screen
        // returns.
        swipeToLoadLayout.post(new BalanceRefreshRunnable(this));
    }

    @Override
    public final void onLoadMore() {
        // The page is increased before loading, so from page 1 this requests page 2.
        page++;
        loadFlows();
    }

    @Override
    public final void onRefresh() {
        // Refresh starts again from the first page.
        page = 1;
        loadFlows();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadFlows() {
        // The response shown stays until FlowsFetchTask sets the new one, so the adapter keeps
        // counting the rows on screen.
        BaseRequestTask task = new FlowsFetchTask(this, FlowsResponse.class);
        // The error text is set but the toast is switched off, so a failure shows no toast from
        // the task.
        task.errorMessage = AppState.appContext.getString(R.string.activate_fail_msg);
        task.showErrorToast = false;
        // Runs on the shared thread pool with no arguments, so a refresh and a load-more can be in
        // flight at once.
        task.executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Row 0 is the balance header; row i (i >= 1) shows entry i - 1 of the response's flows.
     */
    public final class FlowsAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i == TYPE_HEADER) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.balance_header_item, viewGroup, false);
                return new BalanceHeaderViewHolder(v);
            } else if (i == TYPE_ITEM) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.my_balance_item, viewGroup, false);
                return new MyBalanceViewHolder(v);
            } else {
                return null;
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The header's click listener is created again on each bind, and the balance is
            // formatted with AppUtils.formatPrice.
            if (i == 0) {
                BalanceHeaderViewHolder balanceHeaderViewHolder = (BalanceHeaderViewHolder) viewHolder;

                int balance = getFlowsResponse(MyBalanceActivity.this).getBalance();
                balanceHeaderViewHolder.llQuestion.setOnClickListener(new BalanceInstructionsClickListener(
                        balanceHeaderViewHolder, MyBalanceActivity.this));
                balanceHeaderViewHolder.tvBalance.setText(AppUtils.formatPrice(balance));
            } else {
                MyBalanceViewHolder holder = (MyBalanceViewHolder) viewHolder;
                // Subtracts one because the header takes row 0.
                FlowsModel flowsModel = getFlowsResponse(MyBalanceActivity.this).getFlows().get(i - 1);

                // Four action values map to string resources; any other value sets no action text
                // here.
                if ("PRESENT".equals(flowsModel.getAction())) {
                    holder.tvAction.setText(R.string.action_present);
                } else if ("EXPENSES".equals(flowsModel.getAction())) {
                    holder.tvAction.setText(R.string.action_expenses);
                } else if ("RECHARGE".equals(flowsModel.getAction())) {
                    holder.tvAction.setText(R.string.action_recharge);
                } else if ("REFUND".equals(flowsModel.getAction())) {
                    holder.tvAction.setText(R.string.action_refund);
                }

                holder.tvRemark.setText(flowsModel.getRemark());
                // Only "EXPENSES" is shown as a minus amount in the dark text color; every other
                // action is shown as a plus amount in red.
                if ("EXPENSES".equals(flowsModel.getAction())) {
                    holder.tvAmount.setTextColor(getResources().getColor(R.color.dark_text));
                    holder.tvAmount.setText("-" + getString(R.string.money_symbol) + AppUtils.formatPrice(flowsModel.getAmount()));
                } else {
                    holder.tvAmount.setTextColor(getResources().getColor(R.color.red));
                    holder.tvAmount.setText("+" + getString(R.string.money_symbol) + AppUtils.formatPrice(flowsModel.getAmount()));
                }
                holder.tvDate.setText(AppUtils.formatDateTime(flowsModel.getOperateDate()));
            }
        }

        @Override
        public final int getItemCount() {
            // Null response gives no rows; a null flows list gives the header alone; otherwise
            // flows plus the header, so 5 entries give 6 rows.
            if (getFlowsResponse(MyBalanceActivity.this) == null) {
                return 0;
            }
            if (getFlowsResponse(MyBalanceActivity.this).getFlows() == null) {
                return 1;
            }
            return getFlowsResponse(MyBalanceActivity.this).getFlows().size() + 1;
        }

        @Override
        public final int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

}
