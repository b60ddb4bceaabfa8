/*
 * Hosts the main screen, where three tab views switch between home, order and profile fragments.
 * Each fragment is created on first use and afterwards hidden or shown rather than replaced.
 * onCreate binds the views, starts the push SDK, registers a download-complete receiver and a
 * local receiver, starts order, flow and register requests through AppState, and opens the first
 * tab. onActivityResult turns a feedback result into a confirmation dialog and any other
 * successful result into a local scan broadcast. Both receivers registered in onCreate are
 * unregistered in onDestroy, and back presses go through a two-press exit.
 */
package com.torleren.unifi;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.torleren.unifi.fragment.HomeFragment;
import com.torleren.unifi.fragment.OrderFragment;
import com.torleren.unifi.fragment.ProfileFragment;

import app.core.BaseFragmentActivity;
import app.core.ViewInjector;
import app.core.DialogPlusBuilder;
import app.core.DismissDialogClickListener;
import app.core.DismissOnOkListener;
import app.core.DialogFactory;
import app.core.DownloadCompleteReceiver;
import app.core.ActivityStack;
import app.core.AppState;
import app.core.AppUtils;
import app.core.LocalBroadcast;
import app.core.MainJumpReceiver;
import app.core.MainNoOpCallback;
import app.core.TelephonyHelper;
import app.core.BoundView;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * The request code that onActivityResult checks for feedback; any other request code that
     * returns RESULT_OK is handled as a scan result.
     */
    private static int feedbackRequestCode = 10001;
    /**
     * Filled by MainActivity$$ViewBinder during ViewInjector.inject in onCreate, so it is null
     * before that call.
     */
    @BoundView
    View tabHome;
    @BoundView
    View tabOrder;
    @BoundView
    View tabProfile;
    /**
     * Index 0 is home, 1 is order and 2 is profile; tabViews, tabFragments, currentTab and the
     * fragment tag all share this index.
     */
    private View[] tabViews = new View[3];
    /**
     * Caches each tab's fragment after its first selection, so later selections reuse it instead
     * of creating a new one.
     */
    private Fragment[] tabFragments = new Fragment[3];
    /**
     * Starts at 0, so the first selectTab call has no fragment to hide and only reselects tab 0.
     */
    private int currentTab;
    /**
     * Zero at start, so the first back press always falls outside the two-second window and only
     * shows the toast.
     */
    private long lastBackPressTime = 0;
    private MainJumpReceiver mainJumpReceiver = new MainJumpReceiver(this);

    private DownloadCompleteReceiver downloadReceiver = new DownloadCompleteReceiver(MainActivity.this);

    /**
     * Passes force as true, so the switch runs even when index is already the current tab, unlike
     * a tab click.
     */
    public static void switchTab(MainActivity context, int index) {
        context.selectTab(index, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primary_red));
        }
        setContentView(R.layout.activity_main);
        // Must run before initTabViews, which reads the bound tab fields and would throw if they
        // were still null.
        ViewInjector.inject(this);
        PushManager.getInstance().initialize(this.getApplicationContext());
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Paired with unregisterReceiver in onDestroy.
        this.registerReceiver(downloadReceiver, intentFilter);
        initTabViews();
        AppState.fetchOrders(false, null, "");
        AppState.fetchFlows();
        AppState.registerTask(TelephonyHelper.getSubscriberId());
        // The local receiver listens for the main-jump action and for download-complete.
        IntentFilter entryFilter = new IntentFilter("redtea.main_jump");
        entryFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        LocalBroadcast.getInstance(this).registerReceiver(mainJumpReceiver, entryFilter);
        // The extra defaults to false, so the dialog shows only when the launching intent sets it
        // to true.
        if (getIntent().getBooleanExtra("location_exist", false)) {
            String msg = getString(R.string.location_info);
            String confirmMsg = getString(R.string.ok);
            MainNoOpCallback diagListener = new MainNoOpCallback(this);
            DialogPlusBuilder dialog = DialogFactory.createCompletePaymentDialog(this, msg, confirmMsg, true);
            dialog.clickListener = new DismissOnOkListener(diagListener);
            dialog.create().show();
        }
        // force must be true here because currentTab already equals 0; without it the call would
        // return early and no fragment would be added.
        selectTab(0, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the feedback request code shows the dialog.
        if (requestCode == feedbackRequestCode) {
            if (resultCode == RESULT_OK) {
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.general_diag_vivo, null);
                TextView tvGeneralDialog = dialogView.findViewById(R.id.general_diag_content);
                tvGeneralDialog.setText(getResources().getString(R.string.problem_submit_success));
                AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
                View okButton = dialogView.findViewById(R.id.general_diag_conform);
                okButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
                dialog.show();
            }
        } else if (resultCode == RESULT_OK) {
            // Reached for any request code other than feedback. The result is trimmed before it is
            // broadcast, so " 123 " is sent as "123" under the "iccid" extra.
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            if (scanResult != null) {
                Intent intent = new Intent("redtea.scan.finish");
                scanResult = scanResult.trim();
                intent.putExtra("iccid", scanResult);
                LocalBroadcast.getInstance(this).sendBroadcast(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.downloadReceiver);
        LocalBroadcast.getInstance(this).unregisterReceiver(mainJumpReceiver);
    }

    /**
     * The order of assignment here sets the index mapping that selectTab and onClick rely on.
     */
    private void initTabViews() {
        tabViews[0] = tabHome;
        tabViews[1] = tabOrder;
        tabViews[2] = tabProfile;
        for (View tab : tabViews) {
            tab.setOnClickListener(this);
        }
    }

    /**
     * Hides the current tab's fragment and shows the one at index, all in one transaction; with
     * force false, selecting the current tab does nothing. index must be 0 to 2, because
     * tabViews[index] is read before any fragment is chosen.
     */
    private void selectTab(int index, boolean force) {
        if (currentTab == index && !force) {
            return;
        }
        // The old tab is deselected before currentTab changes, because after the reassignment its
        // index is no longer known.
        tabViews[currentTab].setSelected(false);
        Fragment currentFragment = tabFragments[currentTab];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentTab = index;
        tabViews[currentTab].setSelected(true);
        // Null only on the first visit to this tab; after that the cached instance is reused.
        Fragment fragment = tabFragments[currentTab];
        if (fragment == null) {
            switch (currentTab) {
                case 0:
                    fragment = HomeFragment.newInstance();
                    break;
                case 1:
                    fragment = OrderFragment.newInstance();
                    break;
                case 2:
                    fragment = ProfileFragment.newInstance();
                    break;
                default:
                    fragment = new Fragment();
                    break;
            }
            tabFragments[currentTab] = fragment;
        }
        if (fragment != null) {
            // Add the fragment only if it is not attached yet.
            if (!fragment.isAdded()) {
                // The tag is the tab index; the view goes into the layout's container.
                transaction.add(R.id.fragment_container, fragment, String.valueOf(currentTab));
            }
            // A fragment that was hidden is shown again rather than added again, so it keeps its
            // view and state between switches.
            transaction.show(fragment);
            fragment.setUserVisibleHint(true);
        }
        // Commits even if the activity state has already been saved; in that case the switch can
        // be lost if that state is later restored.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {
        // Ids other than the three tabs are ignored, and because force is false, tapping the tab
        // that is already selected does nothing.
        int id = v.getId();
        switch (id) {
            case R.id.tab_home:
                selectTab(0, false);
                break;
            case R.id.tab_order:
                selectTab(1, false);
                break;
            case R.id.tab_profile:
                selectTab(2, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.finishAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within two seconds exits the app.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, with the last press at 10,000 ms, a press at 11,500 gives 1,500, which
            // is not over 2,000, so the app exits. A press at 12,500 gives 2,500, which shows the
            // toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                AppUtils.showToast(getString(R.string.back_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes every back key-down, so the default back handling never
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
