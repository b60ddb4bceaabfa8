/*
 * Shows eighteen SIM questions whose answers expand under them, with a toolbar link to the contact
 * service screen. onCreate takes the layout and title from an optional bundle in the launching
 * intent and binds the views. It then fills an insertion-ordered map of question and answer
 * strings and hands the map to GroupedTextAdapter. The adapter's listener and the group-expand
 * listener both receive the activity. onResume and onPause report the page to Analytics under one
 * label. Both the toolbar click and the static startContactService reach the contact screen
 * through openContactService.
 */
package com.torleren.unifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import java.util.LinkedHashMap;

import app.core.BaseActivity;
import app.core.BindView;
import app.core.ButterKnife;
import app.core.FaqCloseListener;
import app.core.FaqGroupExpandListener;
import app.core.FaqContactServiceRunnable;
import app.core.GroupedTextAdapter;
import app.core.Analytics;

public class FaqActivity extends BaseActivity implements View.OnClickListener {

    @BindView
    ImageView mBack;
    @BindView
    TextView mToolbarTitle;
    @BindView
    ImageView mToolbarLogo;
    @BindView
    TextView mRightText;
    @BindView
    LinearLayout mToolbarTitle2;
    @BindView
    Toolbar mToolbar;
    @BindView
    public ExpandableListView mQuestionList;
    @BindView
    Button mBtnActive;
    @BindView
    LinearLayout mActiveLayout;

    /**
     * Static entry point that lets helpers outside the class open the contact screen through the
     * private method.
     */
    public static void startContactService(FaqActivity activity) {
        activity.openContactService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bun");
        // Without the bundle the FAQ layout and the app name are used.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The caller may swap the layout through layoutId. Whichever layout is used must hold
        // every id the binder looks up.
        int layoutId = bundle.getInt("layoutId", R.layout.activity_faq);
        setContentView(layoutId);
        ButterKnife.bind(this);
        // The activation area is hidden on every launch, whatever layout is used.
        mActiveLayout.setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new FaqCloseListener(this));
        ((TextView) findViewById(R.id.toolbar_title)).setText(bundle.getString("title", getString(R.string.app_name)));
        // The about layout hides the second title view. The layout id is read again with the same
        // default, so this test matches the layoutId chosen above.
        if (R.layout.activity_about_iroming == bundle.getInt("layoutId", R.layout.activity_faq)) {
            findViewById(R.id.toolbar_title_2).setVisibility(View.GONE);
        }
        // LinkedHashMap keeps insertion order, so the questions iterate from 1 to 18. If two
        // questions had identical text they would collapse into one entry, and the later answer
        // would win.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(getString(R.string.SIM_question_1), getString(R.string.SIM_answer_1));
        map.put(getString(R.string.SIM_question_2), getString(R.string.SIM_answer_2));
        map.put(getString(R.string.SIM_question_3), getString(R.string.SIM_answer_3));
        map.put(getString(R.string.SIM_question_4), getString(R.string.SIM_answer_4));
        map.put(getString(R.string.SIM_question_5), getString(R.string.SIM_answer_5));
        map.put(getString(R.string.SIM_question_6), getString(R.string.SIM_answer_6));
        map.put(getString(R.string.SIM_question_7), getString(R.string.SIM_answer_7));
        map.put(getString(R.string.SIM_question_8), getString(R.string.SIM_answer_8));
        map.put(getString(R.string.SIM_question_9), getString(R.string.SIM_answer_9));
        map.put(getString(R.string.SIM_question_10), getString(R.string.SIM_answer_10));
        map.put(getString(R.string.SIM_question_11), getString(R.string.SIM_answer_11));
        map.put(getString(R.string.SIM_question_12), getString(R.string.SIM_answer_12));
        map.put(getString(R.string.SIM_question_13), getString(R.string.SIM_answer_13));
        map.put(getString(R.string.SIM_question_14), getString(R.string.SIM_answer_14));
        map.put(getString(R.string.SIM_question_15), getString(R.string.SIM_answer_15));
        map.put(getString(R.string.SIM_question_16), getString(R.string.SIM_answer_16));
        map.put(getString(R.string.SIM_question_17), getString(R.string.SIM_answer_17));
        map.put(getString(R.string.SIM_question_18), getString(R.string.SIM_answer_18));

        GroupedTextAdapter adapter = new GroupedTextAdapter(map);
        adapter.listener = new FaqContactServiceRunnable(this);
        mQuestionList.setAdapter(adapter);
        // A null indicator removes the default expand arrow from each group.
        mQuestionList.setGroupIndicator(null);
        mQuestionList.setOnGroupExpandListener(new FaqGroupExpandListener(this, adapter));

        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(getString(R.string.contact_center));
        mBtnActive.setOnClickListener(this);
        mRightText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page label is passed to onPageStart and onPageEnd, so the two calls pair up for
        // this screen.
        Analytics.onPageStart("常见问题");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("常见问题");
        Analytics.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                openContactService();
                break;
        }
    }

    /**
     * contact_enter is sent as false. The slide-from-top animation replaces the default transition
     * for this start.
     */
    private void openContactService() {
        Intent it = new Intent(this, ContactServiceActivity.class);
        it.putExtra("contact_enter", false);
        startActivity(it);
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
    }
}
