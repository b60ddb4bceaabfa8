/*
 * Screen where the user enters a SIM card number and PUK, by typing or by scanning, and submits
 * them in a RegisterCardTask. launch passes an action code and an expiry time as extras. initViews
 * binds the views and reads the action; setListeners wires scan, back, submit, detail and the
 * input watchers; onAfterSetup picks the toolbar title and expiry texts from the same action. The
 * action also chooses the give-up dialog text shown on back. Static helpers take the activity as a
 * parameter and reach its private state: submit, the give-up prompt, the dialogs and the progress
 * fragment.
 */
package com.torleren.unifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.RegisterCardResponse;
import com.torleren.unifi.view.holder.SimpleDialogViewHolder;

import app.core.ApnPreferences;
import app.core.AppUtils;
import app.core.BaseRequestTask;
import app.core.BaseToolbarActivity;
import app.core.BoundView;
import app.core.CardDetailListener;
import app.core.CardNumberFormatter;
import app.core.ClipboardCopyListener;
import app.core.ContactServiceOpener;
import app.core.DialogPlusBuilder;
import app.core.DialogFactory;
import app.core.FallThroughOkListener;
import app.core.NetworkUtils;
import app.core.OkChoiceDismissListener;
import app.core.TelephonyHelper;
import app.core.RegisterCardBackListener;
import app.core.RegisterCardDialogCallback;
import app.core.RegisterCardDialogConfirm;
import app.core.RegisterCardInputWatcher;
import app.core.RegisterCardSpan;
import app.core.RegisterCardSubmitListener;
import app.core.RegisterCardTask;
import app.core.ScanActivityLauncher;
import app.core.ToolbarActionBar;
import app.core.ViewInjection;

public class RegisterCardActivity extends BaseToolbarActivity {
    @BoundView
    ImageView mBtnScan;
    @BoundView
    Button mBtnSubmitSim;
    @BoundView
    public EditText mSimEditText;
    @BoundView
    public EditText mPukEditText;
    @BoundView
    TextView purchaseLink;
    @BoundView
    RelativeLayout cardExpiredTip;
    @BoundView
    TextView noteCardExpired;
    @BoundView
    TextView btnDetail;

    /**
     * Comes from the "action" extra: values 0 to 3 choose titles and dialog texts, and 3 also
     * shows the expiry tip and reads expired_time.
     */
    private int action;
    private boolean carrierPrivileged;
    private boolean apnGuide;
    /**
     * Set only when action is 3; read by showCardExpiredDialog.
     */
    private String expiredTime;

    /**
     * One watcher instance listens to both the SIM and the PUK fields.
     */
    private RegisterCardInputWatcher textWatcher = new RegisterCardInputWatcher(this);
    /**
     * Holds the progress shown during submit; submitCard sets it, and the static accessors read or
     * clear it.
     */
    private ProgressFragment progressFragment;

    /**
     * The extras written here are the ones initViews and onAfterSetup read under the same keys.
     */
    public static void launch(Context context, int action, String expiredTime) {
        Intent intent = new Intent(context, RegisterCardActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("expired_time", expiredTime);
        context.startActivity(intent);
    }

    @Override
    protected final View createContentView() {
        return View.inflate(this, R.layout.activity_register_card, null);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Views must be injected here, before the lines below use purchaseLink and cardExpiredTip.
        ViewInjection.inject(this);

        // A missing extra defaults to 2.
        action = getIntent().getIntExtra("action", 2);

        rightText.setEnabled(false);

        RegisterCardSpan registerCardLinkSpan = new RegisterCardSpan(this);
        String linkText = getString(R.string.jumpToWechat);
        SpannableString redTextSpan = new SpannableString(linkText);
        // Both spans cover the whole link text, from 0 to its length; the click span relies on
        // LinkMovementMethod, set in setListeners, to receive taps.
        redTextSpan.setSpan(registerCardLinkSpan, 0, linkText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        redTextSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_wechat)), 0, linkText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        purchaseLink.append(redTextSpan);

        // Only action 3 shows the expired-card tip; other values leave its visibility as the
        // layout sets it.
        switch (action) {
            case 3:
                cardExpiredTip.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static void showWechatGuideDialog(Context context) {
        ClipboardCopyListener wechatListener = new ClipboardCopyListener(context);
        OkChoiceDismissListener okListener = new OkChoiceDismissListener(wechatListener);
        String content = context.getString(R.string.content_wechat_guide_dialog);
        // Paddings are given in dp and converted to pixels for the screen density; the builder's
        // array is filled left, top, right, bottom.
        int paddingLeft = AppUtils.dpToPx(context, 23f);
        int paddingTop = AppUtils.dpToPx(context, 20f);
        int paddingRight = AppUtils.dpToPx(context, 23f);
        int paddingBottom = AppUtils.dpToPx(context, 35f);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wechat_guide, null);
        SimpleDialogViewHolder holder = new SimpleDialogViewHolder(view);
        holder.mContent.setText(content);

        DialogPlusBuilder builder = new DialogPlusBuilder(context);
        builder.paddings[0] = paddingLeft;
        builder.paddings[1] = paddingTop;
        builder.paddings[2] = paddingRight;
        builder.paddings[3] = paddingBottom;
        builder.gravity = Gravity.CENTER;
        builder.layoutParams.gravity = Gravity.CENTER;
        builder.layoutParams.width = AppUtils.dpToPx(context, 283f);
        // This field is given a drawable resource id, not a color value.
        builder.backgroundColor = R.drawable.bg_wechat_guide_dialog;
        builder.holder = holder;
        // Unlike the expired-card dialog, this one is cancelable.
        builder.cancelable = true;
        builder.inAnimation = R.anim.fade_in_center;
        builder.outAnimation = R.anim.fade_out_center;
        builder.clickListener = okListener;
        builder.create().show();
    }

    @Override
    protected final void setListeners() {
        super.setListeners();
        // These listeners use the bound views, so injection in initViews has to have run first.
        mBtnScan.setOnClickListener(new ScanActivityLauncher(this));
        backButton.setOnClickListener(new RegisterCardBackListener(this));
        purchaseLink.setMovementMethod(LinkMovementMethod.getInstance());
        // the toolbar action and the submit button share one listener
        View.OnClickListener submitListener = new RegisterCardSubmitListener(this);
        rightText.setOnClickListener(submitListener);
        mBtnSubmitSim.setOnClickListener(submitListener);
        btnDetail.setOnClickListener(new CardDetailListener(this));

        // The SIM field gets both a CardNumberFormatter and the shared watcher; the PUK field gets
        // only the shared watcher.
        addInputWatcher(mSimEditText);
        mSimEditText.addTextChangedListener(textWatcher);
        mPukEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it shows the give-up dialog instead.
        showGiveUpDialog();
    }

    private void showGiveUpDialog() {
        String content = "";
        // Actions 2 and 3 share one message; any other value leaves the content empty.
        switch (action) {
            case 0:
                content = getString(R.string.ask_give_up_add_sim);
                break;
            case 1:
                content = getString(R.string.ask_give_up_change_sim);
                break;
            case 2:
                content = getString(R.string.ask_give_up_bind_sim);
                break;
            case 3:
                content = getString(R.string.ask_give_up_bind_sim);
                break;
        }

        DialogFactory.createActionDialog(this, content,
                new RegisterCardDialogConfirm(this), new RegisterCardDialogCallback(this)).show();
    }

    @Override
    protected final void onAfterSetup() {
        super.onAfterSetup();
        apnGuide = ApnPreferences.getPreferences().getBoolean("apn_guide", false);
        // The SDK check short-circuits, so hasCarrierPrivileges, which exists from API 22, is
        // never called on older devices.
        carrierPrivileged = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && TelephonyHelper.telephonyManager.hasCarrierPrivileges();

        toolbar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        mBtnSubmitSim.setVisibility(View.VISIBLE);

        String titleText = "";
        // Any action outside 0 to 3 returns before the title is set, leaving the toolbar title as
        // it was.
        switch (action) {
            case 0:
                titleText = getString(R.string.add_sim_account_title);
                break;
            case 1:
                titleText = getString(R.string.change_sim);
                break;
            case 2:
                titleText = getString(R.string.bind_sim);
                break;
            case 3:
                titleText = getString(R.string.bind_sim);
                // For action 3 the expiry note is formatted with the getIdSuffix value, and
                // expired_time is read from the intent.
                String expireText = getString(R.string.note_card_expired, ToolbarActionBar.MenuPresenterCallback.getIdSuffix());
                noteCardExpired.setText(expireText);
                expiredTime = getIntent().getStringExtra("expired_time");
                break;
            default:
                return;
        }
        toolbarTitle.setText(titleText);
    }

    public static void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new CardNumberFormatter(editText));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK fills the SIM field: the scanned "result" is trimmed and set, and focus
        // moves to the PUK field. That case falls through to default, which just breaks.
        switch (resultCode) {
            case RESULT_OK:
                Bundle bundle = data.getExtras();
                String text = bundle.getString("result");
                if (text != null) {
                    mSimEditText.setText(text.trim());
                    mSimEditText.clearFocus();
                    mPukEditText.requestFocus();
                }
            default:
                break;
        }
    }

    public static void submitCard(RegisterCardActivity activity) {
        // Spaces are removed before checking, so formatted input such as "1234 5678 9012 3456 789"
        // counts as 19 characters.
        String puk = activity.mPukEditText.getText().toString().replace(" ", "");
        String simCardNo = activity.mSimEditText.getText().toString().replace(" ", "");
        // Checks run in order and the first failure wins: SIM empty, SIM length outside 19 to 20,
        // PUK empty, PUK length not 8, then no network. The last one opens NoNetActivity instead
        // of showing a toast.
        if (simCardNo.isEmpty()) {
            AppUtils.showToast(R.string.iccid_empty);
        } else if (!(simCardNo.length() >= 19 && simCardNo.length() <= 20)) {
            AppUtils.showToast(activity.getString(R.string.iccid_invalid));
        } else if (puk.isEmpty()) {
            AppUtils.showToast(R.string.puk_empty);
        } else if (puk.length() != 8) {
            AppUtils.showToast(activity.getString(R.string.puk_invalid));
        } else if (!NetworkUtils.isNetworkAvailable()) {
            NoNetActivity.start(activity);
        } else {
            // Only when every check passes is the progress shown and stored, and the task started
            // with the stripped PUK and SIM number.
            activity.progressFragment = ProgressFragment.showProgress(activity, " ");
            new RegisterCardTask(activity, RegisterCardResponse.class, puk, simCardNo)
                    .executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
        }
    }

    public static void promptGiveUp(RegisterCardActivity activity) {
        activity.showGiveUpDialog();
    }

    public static void showCardExpiredDialog(RegisterCardActivity activity) {
        ContactServiceOpener wechatListener = new ContactServiceOpener(activity);
        FallThroughOkListener okListener = new FallThroughOkListener(wechatListener);
        // These paddings are raw pixel values, unlike the dp-converted ones of the guide dialog.
        int paddingLeft = 10;
        int paddingTop = 10;
        int paddingRight = 10;
        int paddingBottom = 10;
        String cardName = ToolbarActionBar.MenuPresenterCallback.getIdSuffix();
        // The message is formatted with the getIdSuffix value and expiredTime, which is filled in
        // only for action 3.
        String content = activity.getString(R.string.title_card_expired_dialog, cardName, activity.expiredTime);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_card_expired, null);
        SimpleDialogViewHolder holder = new SimpleDialogViewHolder(view);
        holder.mContent.setText(content);

        DialogPlusBuilder builder = new DialogPlusBuilder(activity);
        builder.paddings[0] = paddingLeft;
        builder.paddings[1] = paddingTop;
        builder.paddings[2] = paddingRight;
        builder.paddings[3] = paddingBottom;
        builder.gravity = Gravity.CENTER;
        builder.layoutParams.gravity = Gravity.CENTER;
        int width = AppUtils.dpToPx(activity, 270f);
        builder.layoutParams.width = width;
        builder.backgroundColor = R.drawable.bg_card_expired_dialog;
        builder.holder = holder;
        builder.cancelable = false;
        builder.inAnimation = R.anim.fade_in_center;
        builder.outAnimation = R.anim.fade_out_center;
        builder.clickListener = okListener;
        builder.create().show();
    }

    public static ProgressFragment getProgressFragment(RegisterCardActivity activity) {
        return activity.progressFragment;
    }

    /**
     * Clears the stored progress fragment and always returns null.
     */
    public static ProgressFragment clearProgressFragment(RegisterCardActivity activity) {
        activity.progressFragment = null;
        return null;
    }

}
