/*
 * Shows one order as an expandable list with two fixed groups of one child each: group 0 holds the
 * plan description parsed from HTML, group 1 the total price, purchase date, order number and
 * per-day price. Group headers are recycled through a view holder kept in the view tag; child
 * views are inflated fresh on every call. getGroup and getChild return null and every id is 0, so
 * callers work by position, not by item objects.
 */
package app.core;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.model.OrderModel;

import java.util.Date;

public final class OrderDetailAdapter extends BaseExpandableListAdapter {
    private OrderModel order;

    public OrderDetailAdapter(OrderModel model) {
        order = model;
    }

    public final int getGroupCount() {
        return 2;
    }

    public final int getChildrenCount(int groupPosition) {
        return 1;
    }

    public final Object getGroup(int groupPosition) {
        return null;
    }

    public final Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public final long getGroupId(int groupPosition) {
        return 0L;
    }

    public final long getChildId(int groupPosition, int childPosition) {
        return 0L;
    }

    public final boolean hasStableIds() {
        return false;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded,
                                   View convertView, ViewGroup parent) {
        View view;
        GroupViewHolder holder;
        // Recycled headers reuse the holder stored in their tag, which skips repeated findViewById
        // calls.
        if (convertView == null) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.order_list_group_view, null);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder) view.getTag();
        }

        // Position 0 gets the plan title and any other position gets the transaction title.
        if (groupPosition == 0) {
            holder.titleView.setText("套餐详情");
        } else {
            holder.titleView.setText("交易详情");
        }

        // An expanded group shows the down arrow and a collapsed group shows the up arrow.
        if (isExpanded) {
            holder.arrowView
                    .setImageResource(R.drawable.list_downarrow);
        } else {
            holder.arrowView
                    .setImageResource(R.drawable.list_uparrow);
        }
        return view;
    }

    public final View getChildView(int groupPosition, int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ContentViewHolder contentViewHolder = null;
        TransactionViewHolder holder = null;
        // Group 1 gets the transaction layout and its holder, every other group the plain content
        // layout; only the matching holder is non-null afterwards.
        if (groupPosition == 1) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.order_detail_view, null);
            holder = new TransactionViewHolder(view);
            view.setTag(holder);
        } else {
            view = LayoutInflater.from(
                    parent.getContext()).inflate(
                    R.layout.list_child_view, null);
            contentViewHolder = new ContentViewHolder(view);
            view.setTag(contentViewHolder);
        }
        OrderModel model = order;
        // This branch has to match the one above: group 0 uses contentViewHolder and other groups
        // use holder, because the holder not chosen is null.
        if (groupPosition == 0) {
            Spanned text = Html.fromHtml(model.dataPlan.description);
            contentViewHolder.contentView.setText(text, TextView.BufferType.SPANNABLE);
        } else {
            SpannableString price = AppUtils.formatPriceSpannable(model.dataPlan.amount,
                    17, 10);

            // The buffer starts with the unit text and the formatted price is inserted at index 0,
            // so the price comes first.
            StringBuffer buffer = new StringBuffer("元");
            buffer.insert(0, price);
            holder.totalPricesView.setText(buffer);
            // new Date reads paymentDate as milliseconds since the epoch.
            String dateString = AppUtils.formatMonthDay(new Date(
                    model.dataPlan.paymentDate));
            holder.buyDateView.setText(dateString);
            holder.orderNumberView.setText(String.valueOf(model.orderNo));

            // Per-day price is amount divided by days; for example, an amount of 30 over 30 days
            // gives 1.
            SpannableString singlePrice = AppUtils.formatPriceSpannable(model.dataPlan.amount
                            / model.dataPlan.days,
                    17, 10);
            // The result reads price, unit, slash, then the day phrase that the choose_day plurals
            // resource picks for the count of days.
            StringBuffer buffer2 = new StringBuffer("元/");
            String dayTexts = AppState.appContext.getResources()
                    .getQuantityString(R.plurals.choose_day, model.dataPlan.days);
            buffer2.append(dayTexts);
            buffer2.insert(0, singlePrice);
            holder.singlePriceView.setText(buffer2);
        }
        return view;
    }

    /**
     * Children cannot be selected, so taps on the detail rows are not reported as selections.
     */
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static final class GroupViewHolder {
        public GroupViewHolder(View view) {
            this.titleView = view.findViewById(R.id.title);
            this.arrowView = view
                    .findViewById(R.id.list_arrow);
        }

        TextView titleView;
        ImageView arrowView;
    }

    static final class ContentViewHolder {
        public ContentViewHolder(View view) {
            this.contentView = view.findViewById(R.id.content);
        }

        TextView contentView;
    }

    static final class TransactionViewHolder {
        public TransactionViewHolder(View view) {
            this.totalPricesView = view.findViewById(R.id.order_total_prices);
            this.orderNumberView = view.findViewById(R.id.order_number);
            this.buyDateView = view.findViewById(R.id.order_buy_date);
            this.singlePriceView = view.findViewById(R.id.order_single_price);
        }

        TextView totalPricesView;
        TextView orderNumberView;
        TextView buyDateView;
        TextView singlePriceView;
    }
}
