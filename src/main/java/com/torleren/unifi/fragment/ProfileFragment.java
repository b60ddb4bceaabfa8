/*
 * Drives the profile tab: it derives an account number from the ICCID held in AppState, shows or
 * hides the balance and account rows from it, and routes taps on the rows to other screens.
 * updateViews is the shared redraw path, reached from onCreateView, onResume and the static
 * refresh and redraw helpers; it reads the cached flows and may ask AppState to fetch them again.
 * A ProfileFragmentReceiver registered in onCreate listens for three local broadcast actions.
 * accountNumber is the state the click handlers test to choose between registering a card and
 * opening the target screen.
 */
package com.torleren.unifi.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.ContactServiceActivity;
import com.torleren.unifi.activity.FaqActivity;
import com.torleren.unifi.activity.IdentifierListActivity;
import com.torleren.unifi.activity.MyBalanceActivity;
import com.torleren.unifi.activity.ProblemSubmitActivity;
import com.torleren.unifi.activity.RegisterCardActivity;
import com.torleren.unifi.activity.UserAttentionActivity;
import com.torleren.unifi.model.FlowsResponse;
import com.torleren.unifi.model.UpdateVersionResponse;

import app.core.AppInfo;
import app.core.AppState;
import app.core.AppUtils;
import app.core.BaseRequestTask;
import app.core.CacheUtils;
import app.core.DialogFactory;
import app.core.LocalBroadcast;
import app.core.NetworkUtils;
import app.core.Analytics;
import app.core.ProfileButtonListener;
import app.core.ProfileDialogCallback;
import app.core.ProfileFragmentReceiver;
import app.core.ProfileRegisterListener;
import app.core.UpdateCheckTask;

import app.core.Bind;
import app.core.ButterKnife;

/**
 * Profile tab: shows the account number taken from the stored ICCID, the balance row, and links to
 * help, terms, contact, feedback, identity documents, about and the update check.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Filled by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView, so these fields may only be used while the view exists.
     */
    @Bind
    TextView toolbarTitle;
    @Bind
    Toolbar toolbar;
    @Bind
    ImageView back;
    @Bind
    TextView versionLabel;
    @Bind
    TextView mAccountText;
    @Bind
    FrameLayout rowVersionUpdate;
    @Bind
    FrameLayout accountRow;
    @Bind
    TextView changeSimRowTitle;
    @Bind
    FrameLayout firstLine;
    @Bind
    public TextView tvBalance;
    @Bind
    FrameLayout flMyBalance;
    /**
     * Null or empty means no card. It is written only by updateViews from the ICCID and read by
     * onClick, getAccountNumber and the next updateViews call.
     */
    private String accountNumber;

    /**
     * Built with this fragment as its argument, so broadcasts it handles can reach this instance.
     */
    private ProfileFragmentReceiver mReceiver = new ProfileFragmentReceiver(this);

    public ProfileFragment() {
    }

    /**
     * Overwritten with the parse result, null included, on each updateViews call made while an
     * account number is set.
     */
    public FlowsResponse flowsResponse;

    /**
     * Returns the private accountNumber to a caller that holds the fragment; the value is null
     * until updateViews has seen an ICCID.
     */
    public static String getAccountNumber(ProfileFragment profileFragment) {
        return profileFragment.accountNumber;
    }

    /**
     * Full redraw that also asks AppState to fetch the flows again.
     */
    public static void refresh(ProfileFragment profileFragment) {
        profileFragment.updateViews();
    }

    /** Redraws without fetching the flows again: the answer to their "redtea.load_flows". */
    public static void redraw(ProfileFragment profileFragment) {
        profileFragment.updateViews(false);
    }

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for order updates, registration and flow loads; the same receiver is
        // unregistered in onDestroyView from the same LocalBroadcast instance, so keep the two host
        // lookups alike.
        IntentFilter intentFilter = new IntentFilter("redtea.orders_update");
        intentFilter.addAction("redtea.registerd");
        intentFilter.addAction("redtea.load_flows");
        LocalBroadcast.getInstance(getActivity()).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Fields marked @Bind stay null until this bind runs, so it must come before flMyBalance
        // is used and before updateViews.
        ButterKnife.bind(this, view);

        // Seven rows are wired here by id. flMyBalance uses its bound field, and rowVersionUpdate
        // gets its listener in onViewCreated, so nine click routes end in onClick.
        view.findViewById(R.id.qa_question_btn).setOnClickListener(this);
        view.findViewById(R.id.attention_user_btn).setOnClickListener(this);
        view.findViewById(R.id.problem_submit_btn).setOnClickListener(this);
        view.findViewById(R.id.feedback_row).setOnClickListener(this);
        view.findViewById(R.id.identifier_row).setOnClickListener(this);
        view.findViewById(R.id.about_iroming).setOnClickListener(this);
        view.findViewById(R.id.change_sim_row).setOnClickListener(this);
        flMyBalance.setOnClickListener(this);
        // The first redraw runs before the view is returned, so the rows are already shown or
        // hidden when the tab first appears.
        updateViews();
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarTitle.setText(R.string.tab_profile);
        toolbar.setBackgroundResource(R.color.primary_red);
        toolbarTitle.setTextColor(AppState.getColor2(R.color.white));
        back.setVisibility(View.GONE);

        // Set once per view: the localized prefix, then AppInfo.getVersionName(), then a literal
        // "P".
        versionLabel.setText(AppState.appContext.getString(R.string.version_label_prefix) + AppInfo.getVersionName() + "P");

        rowVersionUpdate.setOnClickListener(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; the receiver from onCreate is removed on the next
        // line.
        ButterKnife.unbind(this);
        LocalBroadcast.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_balance:
            // The balance and identity rows share one rule. With no account number, card
            // registration opens with 0 and an empty string; otherwise the tapped id picks
            // MyBalanceActivity or IdentifierListActivity.
            case R.id.identifier_row: {
                if (TextUtils.isEmpty(accountNumber)) {
                    RegisterCardActivity.launch(getActivity(), 0, "");
                } else {
                    startActivity(new Intent(getActivity().getApplicationContext(),
                            view.getId() == R.id.my_balance ? MyBalanceActivity.class : IdentifierListActivity.class));
                }
                break;
            }
            case R.id.change_sim_row: {
                if (TextUtils.isEmpty(accountNumber)) {
                    RegisterCardActivity.launch(getActivity(), 0, "");
                } else {
                    // Asks for confirmation before changing the SIM; what happens on each answer
                    // is handled by ProfileRegisterListener and ProfileDialogCallback.
                    DialogFactory.createActionDialog(getActivity(), getResources().getString(R.string.ask_change_sim),
                            new ProfileRegisterListener(this), new ProfileDialogCallback(this)).show();
                }
            }
            // This break sits after the case block's closing brace but still ends the
            // change_sim_row case.
            break;
            case R.id.qa_question_btn:
                // bundle and intent are declared in this case and reused by later cases, because
                // all cases share the switch block's scope; each case assigns them before use.
                Bundle bundle = new Bundle();
                bundle.putInt("layoutId", R.layout.activity_faq);
                bundle.putString("title", getResources().getString(R.string.generic_question));
                bundle.putBoolean("isNetWork", false);
                Intent intent = new Intent(getActivity().getApplicationContext(), FaqActivity.class);
                // FaqActivity receives the whole bundle under the single extra "bun", not as
                // separate extras.
                intent.putExtra("bun", bundle);

                startActivity(intent);
                break;
            case R.id.attention_user_btn:
                bundle = new Bundle();
                bundle.putInt("layoutId", R.layout.activity_user_attention);
                bundle.putString("title", getResources().getString(R.string.user_terms));

                intent = new Intent(getActivity().getApplicationContext(), UserAttentionActivity.class);
                intent.putExtra("bun", bundle);

                startActivity(intent);
                break;
            case R.id.problem_submit_btn:
                intent = new Intent(getActivity().getApplicationContext(), ContactServiceActivity.class);
                intent.putExtra("contact_enter", true);
                // Started through the activity with contact_enter set to true.
                getActivity().startActivity(intent);
                break;
            case R.id.feedback_row:
                // Started by MainActivity, which shows the thanks on RESULT_OK for request 10001.
                getActivity().startActivityForResult(new Intent(getActivity(), ProblemSubmitActivity.class), 10001);
                break;
            case R.id.about_iroming:
                bundle = new Bundle();
                bundle.putInt("layoutId", R.layout.activity_about_iroming);
                bundle.putString("title", getResources().getString(R.string.about_label));

                // Reuses UserAttentionActivity, but with the about layout and title instead of the
                // terms ones.
                intent = new Intent(getActivity().getApplicationContext(), UserAttentionActivity.class);
                intent.putExtra("bun", bundle);
                startActivity(intent);
                break;
            case R.id.row_version_update:
                // Offline taps only show a toast and start no task; online taps run the update
                // check on BaseRequestTask's shared thread pool.
                if (NetworkUtils.isNetworkAvailable()) {
                    new UpdateCheckTask(UpdateVersionResponse.class, false,
                            getActivity(), true).executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
                } else {
                    AppUtils.showToast(R.string.update_no_network_promot);
                }
                break;
        }
    }

    /**
     * Redraws the balance and account rows; runs on view creation and again in onResume, and also
     * asks AppState to fetch flows each time, except for a redraw after the flows were loaded.
     */
    private void updateViews() {
        updateViews(true);
    }

    /**
     * Passing false skips AppState.fetchFlows; redraw uses this path.
     */
    private void updateViews(boolean fetchFlows) {
        if (fetchFlows) {
            AppState.fetchFlows();
        }
        // This test reads accountNumber from the previous call, before it is recomputed below from
        // the ICCID. On the first call after creation the balance row therefore stays hidden until
        // a later redraw, such as the one in onResume.
        if(TextUtils.isEmpty(accountNumber)) {
            flMyBalance.setVisibility(View.GONE);
        } else {
            flMyBalance.setVisibility(View.VISIBLE);
            String str = CacheUtils.readCacheFile("flows");
            // When the parse yields null, tvBalance keeps its previous text; otherwise the balance
            // is formatted by AppUtils.formatPrice into the balance string.
            flowsResponse = AppState.getGson().fromJson(str, FlowsResponse.class);
            if(flowsResponse != null) {
                tvBalance.setText(getResources().getString(R.string.balance, AppUtils.formatPrice(flowsResponse.getBalance())));
            }
        }

        String iccid = AppState.getIccid();
        // With no ICCID the method returns here, so the account text and its click listener are
        // not touched; the account number and the balance row go with the card.
        if (TextUtils.isEmpty(iccid)) {
            accountNumber = null;
            flMyBalance.setVisibility(View.GONE);
            accountRow.setVisibility(View.GONE);
            changeSimRowTitle.setText(R.string.add_sim_account);
            return;
        } else {
            accountRow.setVisibility(View.VISIBLE);
            changeSimRowTitle.setText(R.string.change_sim);
        }

        // the account number is taken from the tail of the ICCID
        if(iccid.length() == 19) {
            accountNumber = iccid.substring(iccid.length() - 6);
            accountNumber += "F";
        } else if(iccid.length() == 20) {
            accountNumber = iccid.substring(iccid.length() - 7);
        }

        // The copy_account string, with the account number filled in, is parsed as HTML, and taps
        // on the text go to ProfileButtonListener.
        mAccountText.setText(Html.fromHtml(getResources().getString(R.string.copy_account, accountNumber)));
        mAccountText.setOnClickListener(new ProfileButtonListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Redraws and refetches the flows each time the tab resumes.
        updateViews();
        // 填写PV页面名称，如：AboutActivity
        Analytics.onPageStart("个人");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 填写PV页面名称，一定要与onPageStart中的参数一致
        Analytics.onPageEnd("个人");
    }
}
