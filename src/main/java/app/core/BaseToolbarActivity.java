/*
 * Base screen with a shared toolbar. onCreate inflates the common title layout, then runs
 * initViews, setListeners and onAfterSetup in that order. initViews looks up the toolbar views and
 * fills the root container with whatever the subclass returns from createContentView.
 * refreshContentView repeats that swap, so a subclass can change its content after setup.
 */
package app.core;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

public abstract class BaseToolbarActivity extends BaseFragmentActivity {

    protected Toolbar toolbar;
    protected ImageView backButton;
    protected TextView toolbarTitle;
    private FrameLayout rootContainer;
    private ImageView logo;
    protected TextView rightText;
    protected TextView leftText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_title);
        this.initViews();
        // Runs after initViews because the listeners are attached to views found there.
        this.setListeners();
        this.onAfterSetup();
    }

    protected void initViews() {
        this.backButton = this.findViewById(R.id.back);
        this.logo = this.findViewById(R.id.small_logo);
        this.toolbarTitle = this.findViewById(R.id.toolbar_title);
        this.rootContainer = this.findViewById(R.id.root_view_toolbar);
        this.toolbar = this.findViewById(R.id.toolbar);
        this.rightText = this.findViewById(R.id.right_text);
        this.leftText = this.findViewById(R.id.left_text);
        this.setupToolbar(this.toolbar);
        // Clearing first keeps a single content view in the container, also when
        // refreshContentView runs again later.
        this.rootContainer.removeAllViews();
        this.rootContainer.addView(this.createContentView());
    }

    protected void onAfterSetup() {
    }

    protected void setListeners() {
        this.backButton.setOnClickListener(new BackButtonClickListener(this));
        this.leftText.setOnClickListener(new LeftTextClickListener(this));
    }

    protected final void refreshContentView() {
        this.rootContainer.removeAllViews();
        this.rootContainer.addView(this.createContentView());
    }

    protected abstract View createContentView();
}
