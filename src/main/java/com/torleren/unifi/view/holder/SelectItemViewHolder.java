/*
 * Dialog content for picking a whole number on a wheel. setRange fills the WheelView with each
 * integer from min to max as text and registers this holder as its listener. onItemSelected parses
 * the chosen text back into selectedValue.
 */
package com.torleren.unifi.view.holder;

import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import app.core.ViewDialogHolder;
import app.core.WheelView;
import app.core.Bind;
import app.core.ButterKnife;

public class SelectItemViewHolder extends ViewDialogHolder implements WheelView.OnWheelViewListener {

    public int selectedValue;
    private int maxValue;
    private int minValue;


    @Bind
    public Button mBtnSubmitOrder;

    @Bind
    public WheelView mWheelview;

    public SelectItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * max must be at least min - 1; below that, the capacity is negative and new ArrayList throws
     * IllegalArgumentException. setRange(1, 3) gives "1", "2", "3".
     */
    public final void setRange(int min, int max) {
        this.minValue = min;
        this.maxValue = max;
        List<String> items = new ArrayList<>(max - min + 1);
        for (int i = min; i <= max; i++) {
            items.add(String.valueOf(i));
        }
        mWheelview.setItems(items);
        mWheelview.setOnWheelViewListener(this);

    }

    @Override
    public final void onItemSelected(String result) {
            // selectedValue is only written here. parseInt succeeds on wheel items because
            // setRange built each one from an int.
            selectedValue = Integer.parseInt(result);
    }
}
