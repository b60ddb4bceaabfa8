/*
 * A RelativeLayout that inflates no_network_view into itself and switches between a no-network
 * panel and a loading panel. Each constructor runs initView, which binds the four child views,
 * sets the app name as the title, hides the back button and starts in the loading state.
 * setNoNetWorkView and setLoadingView each show one panel and hide the other, so exactly one is
 * visible after either call.
 */
package com.torleren.unifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.Bind;
import app.core.ButterKnife;

public class NoNetworkView extends RelativeLayout {
    private Context context;

    @Bind
    TextView toolbar_title;
    @Bind
    ImageView back;
    @Bind
    View no_network_layout;
    @Bind
    View loading_layout;

    public NoNetworkView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NoNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public NoNetworkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * The null check lets this run safely if it is called before the views are bound.
     */
    public void setTitle(String title) {
        if (toolbar_title != null) {
            toolbar_title.setText(title);
        }
    }

    public void setbackListener(OnClickListener listener) {
        if (back != null) {
            back.setOnClickListener(listener);
        }
    }


    /**
     * Inflating with attachToRoot true makes the layout's children children of this view. The bind
     * must come before the title and visibility calls, because the fields are null until then.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = inflater.inflate(R.layout.no_network_view, this, true);
        ButterKnife.bind(this, vi);
        toolbar_title.setText(context.getResources().getText(R.string.app_name));
        back.setVisibility(View.GONE);
        setLoadingView();
    }

    public void setNoNetWorkView() {
        no_network_layout.setVisibility(VISIBLE);
        loading_layout.setVisibility(GONE);
    }

    public void setLoadingView() {
        no_network_layout.setVisibility(GONE);
        loading_layout.setVisibility(View.VISIBLE);
    }
}
