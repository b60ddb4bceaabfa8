/*
 * A single-choice list of payment methods. setData fills the items, creates or refreshes the inner
 * adapter, and posts a task that checks the first item. Each PaymentItem carries an icon, label,
 * action, enabled flag and checked flag; the adapter draws rows from these fields,
 * ItemClickHandler turns row clicks into setChecked, and checkedPosition records the current
 * choice, which ItemRunnableClickListener uses to run that item's action. setDisableItem and
 * setEnableItem post SetItemsEnabledTask, which updates enabled flags and then checks the first
 * enabled item.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torleren.unifi.R;

import java.util.ArrayList;
import java.util.Arrays;

public class PaymentListView extends ListView {
    /**
     * load item
     */
    ArrayList<PaymentItem> items;
    /**
     * list adapter
     */
    PaymentAdapter adapter;
    /**
     * A value of -1 means no item is checked; setData resets the list to this state.
     */
    int checkedPosition = -1;

    public PaymentListView(Context context) {
        super(context);
        // Both constructors apply the same styling and click handler; the attribute-set
        // constructor serves inflation from layouts.
        setDivider(null);
        this.setBackgroundColor(this.getResources().getColor(R.color.white));
        this.setSelector(this.getResources().getDrawable(R.drawable.white_bg));
        setOnItemClickListener(new ItemClickHandler(this));
    }

    public PaymentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        this.setBackgroundColor(this.getResources().getColor(R.color.white));
        this.setSelector(this.getResources().getDrawable(R.drawable.white_bg));
        setOnItemClickListener(new ItemClickHandler(this));
    }

    /**
     * Every item's checked flag follows index, so rows laid out later show it too. The loop index
     * is used as an adapter position, and only positions from the first visible one onward are
     * mapped to child rows.
     */
    public void setChecked(int index) {
        if (adapter == null) {
            // not initialized yet
            return;
        }

        // Checking the index that is already checked does nothing, which also stops repeated
        // posted tasks from redoing the row updates.
        if (checkedPosition == index) {
            // no changed
            return;
        }

        checkedPosition = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checked = i == index;
        }
        for (int i = 0; i < getChildCount(); i++) {
            boolean checked = i == index;
            int start = getFirstVisiblePosition();
            if (i < start) {
                continue;
            }
            View view = getChildAt(i - start);
            if (view != null) {
                if (view.getTag() != null) {
                    PaymentAdapter.PaymentViewHolder holder = (PaymentAdapter.PaymentViewHolder) view.getTag();
                    holder.checkBox.setChecked(checked);
                }
                adapter.getItem(i).checked = checked;
            }
        }
    }

    public void setData(PaymentItem... items) {
        // A null or empty call leaves the current items, adapter and checked position unchanged.
        if (items == null || items.length == 0) {
            return;
        }

        // The same list object is kept and refilled because the adapter reads items through the
        // outer field.
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        this.items.addAll(Arrays.asList(items));
        // The new items start unchecked, so the first one is selected again below.
        checkedPosition = -1;

        // setAdapter runs only the first time; later calls just tell the existing adapter to
        // rebind its rows.
        if (adapter == null) {
            adapter = new PaymentAdapter(getContext());
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Posting runs the first-item selection later on the UI thread, after this method has
        // returned.
        post(new SelectFirstItemTask(this));
    }

    public void setDisableItem(int... indexes) {
        // Both enable methods post their work, so the change applies after earlier posted tasks
        // such as the first-item selection.
        post(new SetItemsEnabledTask(this, indexes, false));
    }

    public void setEnableItem(int... indexes) {
        post(new SetItemsEnabledTask(this, indexes, true));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch away from child views, so checkboxes inside rows never
        // get taps and the list handles all clicks itself.
        return true;
    }

    /**
     * pay item list adapter
     */
    final class PaymentAdapter extends BaseAdapter {
        private Context context;

        public PaymentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            // With no items set, the list shows zero rows.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public final PaymentItem getItem(int position) {
            if (items == null) {
                return null;
            }
            // position has to be within items, or get throws.
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            if (items == null) {
                return 0;
            }
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view;
            PaymentViewHolder holder;
            // A new row view stores its holder in the tag; a recycled row reads the holder back
            // from the tag instead of calling findViewById again.
            if (convertView == null) {
                view = View.inflate(context, R.layout.item_payment, null);
                holder = new PaymentViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (PaymentViewHolder) view.getTag();
            }

            // Rows are bound from the item fields each time, so a recycled view always shows the
            // current item's checked and enabled state.
            PaymentItem item = items.get(position);
            //noinspection ResourceType
            holder.iconView.setImageResource(item.iconRes);
            holder.iconView.setEnabled(item.enabled);

            holder.nameView.setText(item.label);
            holder.nameView.setEnabled(item.enabled);

            holder.checkBox.setChecked(item.checked);

            // The last row hides its divider, so there is no line below the final item.
            if (this.getCount() - 1 == position) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public final boolean isEnabled(int position) {
            // Disabled rows report false, which makes the list skip click handling for them, so
            // they never reach setChecked.
            if (items == null || items.size() == 0) {
                return false;
            }
            PaymentItem item = items.get(position);
            if (item == null) {
                return false;
            }
            return item.enabled;
        }

        final class PaymentViewHolder {
            private PaymentAdapter outerAdapter = PaymentAdapter.this;
            public ImageView iconView;
            public CheckBox checkBox;
            public TextView nameView;
            public View divider;

            public PaymentViewHolder(View view) {
                this.iconView = view.findViewById(R.id.iv_icon_item_payment);
                this.checkBox = view.findViewById(R.id.cb_item_payment);
                this.nameView = view.findViewById(R.id.tv_name_item_payment);
                this.divider = view.findViewById(R.id.line_item_payment);
            }
        }
    }

    public static final class PaymentItem {
        int iconRes;
        String label;
        Runnable action;

        Boolean enabled;
        boolean checked;

        public PaymentItem(int icon, String name, Runnable action) {
            // New items start enabled and unchecked.
            this(icon, name, action, (byte) 0);
        }

        private PaymentItem(int icon, String name, Runnable action, byte state) {
            this.iconRes = icon;
            this.label = name;
            this.action = action;
            this.enabled = true;
        }
    }
}
