/*
 * Lists the user's three identity documents (PASSPORT, HKPERMIT, TWPERMIT) with a review status
 * for each, and routes a tap either to a form or to a result dialog. identifyModels holds one
 * entry per document, indexed 0, 1 and 2 in the same order as the "type" extra read by
 * IdentifierDetailActivity. onCreate fills it from the cached "identify_status" JSON and then
 * schedules a refresh. onRefresh starts a FetchIdentifyStatusTask, and updateIdentifications
 * rebuilds the array and the row labels from a response. A tap on a row with no status opens the
 * form; otherwise it shows an IdentifierDialogFragment, whose button is handled in onClick using
 * resultType and selectedType.
 */
package com.torleren.unifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.fragment.IdentifierDialogFragment;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.IdentifyModel;
import com.torleren.unifi.model.IdentifyStatusResponse;

import java.util.Date;

import app.core.ApiTask;
import app.core.AppState;
import app.core.AppUtils;
import app.core.BaseFragmentActivity;
import app.core.BoundView;
import app.core.CacheUtils;
import app.core.FetchIdentifyStatusTask;
import app.core.LocalBroadcast;
import app.core.RefreshRunnable;
import app.core.SwipeLayout;
import app.core.ViewInjector;

public class IdentifierListActivity extends BaseFragmentActivity implements View.OnClickListener, SwipeLayout.OnRefreshListener {
    @BoundView
    ImageView back;
    @BoundView
    TextView toolbarTitle;
    @BoundView
    TextView rightText;
    @BoundView
    Toolbar toolbar;
    @BoundView
    TextView detailPassport;
    @BoundView
    FrameLayout rowPassport;
    @BoundView
    TextView detailHk;
    @BoundView
    FrameLayout rowHk;
    @BoundView
    TextView detailTw;
    @BoundView
    FrameLayout rowTw;
    @BoundView
    public SwipeLayout swipeLayout;

    /**
     * A copy of the dialog kind chosen in onRowSelected, read when the dialog's button is pressed;
     * it is 0 when the status matched none of the known values.
     */
    private int resultType;
    /**
     * The row index (0 to 2) of the last tap, reused as the form's type extra when a denied entry
     * is submitted again.
     */
    private int selectedType;
    private IdentifyModel[] identifyModels = new IdentifyModel[3];
    public ProgressFragment progressFragment = null;
    private IdentifierDialogFragment dialogFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identifier_list);
        ViewInjector.bind(this);

        toolbarTitle.setText(R.string.identifier_proof);

        back.setOnClickListener(this);
        rowPassport.setOnClickListener(this);
        rowHk.setOnClickListener(this);
        rowTw.setOnClickListener(this);

        // Placeholders with an empty status make every row read as not yet added until a response
        // arrives.
        for (int i = 0; i < 3; i++) {
            if (identifyModels[i] == null) {
                identifyModels[i] = new IdentifyModel();
            }
        }

        String identifyStatus = CacheUtils.readCacheFile("identify_status");
        // With no cache the rows stay at the placeholders, and only the delayed refresh can fill
        // them.
        if (!TextUtils.isEmpty(identifyStatus)) {
            IdentifyStatusResponse identifyStatusResponse = AppState.getGson().fromJson(identifyStatus, IdentifyStatusResponse.class);
            updateIdentifications(identifyStatusResponse);
        }

        swipeLayout.setOnRefreshListener(this);
        // Posted to run 200 ms later through the swipe layout's message queue, after the cached
        // data has been applied above.
        swipeLayout.postDelayed(new RefreshRunnable(this), 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Row labels are recomputed on every resume from the models held in memory.
        updateRowStatus(0, detailPassport);
        updateRowStatus(1, detailHk);
        updateRowStatus(2, detailTw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.row_passport:
                onRowSelected(0);
                break;
            case R.id.row_hk:
                onRowSelected(1);
                break;
            case R.id.row_tw:
                onRowSelected(2);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.button:
                // The dialog was created by onRowSelected; it is dismissed and released before its
                // result is acted on.
                dialogFragment.dismissDialog(false);
                dialogFragment = null;
                switch (resultType) {
                    // Example: tapping the HKPERMIT row whose status is DENIED sets selectedType 1
                    // and resultType 3, so this reopens the form with type 1.
                    case 3:
                        Intent intent = new Intent(this, IdentifierDetailActivity.class);
                        intent.putExtra("type", selectedType);
                        startActivity(intent, AppState.activityOptions);
                        break;
                    case 2:
                        // An approved entry sends a local broadcast carrying page 0 and then
                        // closes this list.
                        Intent broadIntent = new Intent("redtea.main_jump");
                        broadIntent.putExtra("page", 0);
                        LocalBroadcast.getInstance(this).sendBroadcast(broadIntent);
                        finish();
                        break;
                    case 1:
                        break;
                }
                break;
        }
    }

    private void onRowSelected(int index) {
        // dialog type: 1 processing, 2 approved, 3 denied
        int type = 0;
        String typeName = getTypeName(index);
        String title = null;
        String date = null;
        selectedType = index;
        // A missing model or an empty status goes straight to the form for this index, skipping
        // the dialog.
        if (identifyModels[index] == null || TextUtils.isEmpty(identifyModels[index].status)) {
            Intent intent = new Intent(this, IdentifierDetailActivity.class);
            intent.putExtra("type", index);
            startActivity(intent, AppState.activityOptions);
            return;
        } else if ("PROCESSING".equals(identifyModels[index].status)) {
            title = "您提交的尾号为" + identifyModels[index].no + "的" + typeName + "正在审核中";
            // Only the processing case sets a date; in the others it stays null when passed to the
            // dialog.
            date = "提交时间: " + AppUtils.formatDateTime(new Date(identifyModels[index].submittedTime));
            type = 1;
        } else if ("APPROVED".equals(identifyModels[index].status)) {
            title = "您提交的尾号为" + identifyModels[index].no + "的" + typeName + "审核已通过";
            type = 2;
        } else if ("DENIED".equals(identifyModels[index].status)) {
            title = "您提交的尾号为" + identifyModels[index].no + "的" + typeName + "审核未通过";
            type = 3;
        }
        // A status outside the three known values leaves type 0 and title null, and the dialog is
        // still shown.
        resultType = type;
        dialogFragment = IdentifierDialogFragment.newInstance(type, title, date);
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public final void onRefresh() {
        new FetchIdentifyStatusTask(this, IdentifyStatusResponse.class).executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR);
    }

    public final void updateIdentifications(IdentifyStatusResponse response) {
        // Entries are cleared first so that a type absent from the response shows as not added. If
        // a type appears twice, the later entry wins, and unknown types are ignored.
        identifyModels[0] = null;
        identifyModels[1] = null;
        identifyModels[2] = null;
        for (IdentifyModel identifyModel : response.Identifications) {
            if ("PASSPORT".equals(identifyModel.identificationType)) {
                identifyModels[0] = identifyModel;
            } else if ("HKPERMIT".equals(identifyModel.identificationType)) {
                identifyModels[1] = identifyModel;
            } else if ("TWPERMIT".equals(identifyModel.identificationType)) {
                identifyModels[2] = identifyModel;
            }
        }
        // Refills the gaps so that every index holds a non-null model for onRowSelected and
        // updateRowStatus.
        for (int i = 0; i < 3; i++) {
            if (identifyModels[i] == null) {
                identifyModels[i] = new IdentifyModel();
            }
        }

        updateRowStatus(0, detailPassport);
        updateRowStatus(1, detailHk);
        updateRowStatus(2, detailTw);
    }

    private String getTypeName(int index) {
        String typeName;
        switch(index) {
            case 0:
                typeName = getString(R.string.passport);
                break;
            case 1:
                typeName = getString(R.string.hkpermit);
                break;
            case 2:
                typeName = getString(R.string.twpermit);
                break;
            // Any other index falls back to the passport name.
            default:
                typeName = getString(R.string.passport);
        }
        return typeName;
    }

    private void updateRowStatus(int index, TextView detailView) {
        // This branch sets the text only, so the row keeps the color from an earlier status; an
        // unknown status leaves both text and color unchanged.
        if (identifyModels[index] == null || TextUtils.isEmpty(identifyModels[index].status)) {
            detailView.setText("未添加");
        } else if ("PROCESSING".equals(identifyModels[index].status)) {
            detailView.setText("审核中");
            detailView.setTextColor(ContextCompat.getColor(this, R.color.primary_orange));
        } else if ("APPROVED".equals(identifyModels[index].status)) {
            detailView.setText("审核已通过");
            detailView.setTextColor(ContextCompat.getColor(this, R.color.primary_green));
        } else if ("DENIED".equals(identifyModels[index].status)) {
           detailView.setText("审核未通过");
            detailView.setTextColor(ContextCompat.getColor(this, R.color.primary_red));
        }
    }
}
