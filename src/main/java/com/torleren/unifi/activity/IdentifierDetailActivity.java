/*
 * Shows an editable form for one of three identity document types (PASSPORT, HKPERMIT or
 * TWPERMIT), chosen by the integer "type" extra, and lets the user submit it. onCreate binds the
 * views, adjusts the labels and typeCode for the chosen type, then wires up the clicks and text
 * watchers. Every edit and every photo pick calls updateSubmitButton, which enables the toolbar's
 * submit text only when first name, last name, number and a decoded photo are all present. Tapping
 * submit hands this activity to a SubmitIdentifierTask run on the ApiTask thread pool. Tapping the
 * photo panel calls PhotoUtils.pickPhoto, and its result comes back through onActivityResult.
 */
package com.torleren.unifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.model.BaseResponse;

import java.io.File;

import app.core.ApiTask;
import app.core.BaseFragmentActivity;
import app.core.BoundView;
import app.core.PhotoUtils;
import app.core.SubmitIdentifierTask;
import app.core.ViewInjector;

public class IdentifierDetailActivity extends BaseFragmentActivity implements View.OnClickListener, TextWatcher {
    @BoundView
    ImageView back;
    @BoundView
    TextView toolbarTitle;
    @BoundView
    TextView rightText;
    @BoundView
    Toolbar toolbar;
    @BoundView
    public EditText lastName;
    @BoundView
    public EditText firstName;
    @BoundView
    TextView passportType;
    @BoundView
    TextView passportNumLabel;
    @BoundView
    public EditText passportNum;
    @BoundView
    TextView photoText;
    @BoundView
    ImageView photo;
    @BoundView
    View photoPanel;
    @BoundView
    View changePhoto;
    /**
     * Stays null until a picked photo decodes, and while it is null submit stays disabled.
     */
    public Bitmap photoBitmap;
    public String typeCode;

    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identifier_detail);
        ViewInjector.bind(this);

        Intent intent = getIntent();
        // A missing extra defaults to 0, the passport form; a value outside 0 to 2 matches no
        // case, which leaves the layout's default texts and typeCode null.
        type = intent.getIntExtra("type", 0);

        switch(type) {
            case 0:
                toolbarTitle.setText(R.string.info_passport);
                typeCode = "PASSPORT";
                break;
            case 1:
                toolbarTitle.setText(R.string.info_hkpermit);
                passportNumLabel.setText(R.string.permit_num);
                photoText.setText(R.string.hkpermit_photo);
                typeCode = "HKPERMIT";
                break;
            case 2:
                toolbarTitle.setText(R.string.info_twpermit);
                passportNumLabel.setText(R.string.permit_num);
                photoText.setText(R.string.twpermit_photo);
                typeCode = "TWPERMIT";
                break;
        }

        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.submit);
        rightText.setOnClickListener(this);
        back.setOnClickListener(this);
        photoPanel.setOnClickListener(this);

        firstName.addTextChangedListener(this);
        lastName.addTextChangedListener(this);
        passportNum.addTextChangedListener(this);

        // Runs once here so submit starts disabled, since the fields are empty and no photo has
        // been chosen yet.
        updateSubmitButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoBitmap = null;
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.right_text:
                SubmitIdentifierTask submitIdentifier = new SubmitIdentifierTask(this, BaseResponse.class, this, "");
                submitIdentifier.executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.photo_panel:
                PhotoUtils.pickPhoto(this);
                break;
        }
    }

    /**
     * Example: all three fields typed but no photo picked gives a disabled button, and picking a
     * photo afterwards enables it.
     */
    private void updateSubmitButton() {
        if(firstName.getText().length() > 0 &&
                lastName.getText().length() > 0 &&
                passportNum.getText().length() > 0 &&
                photoBitmap != null) {
            rightText.setEnabled(true);
        } else {
            rightText.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch(requestCode) {
            // result of the photo picker
            case PhotoUtils.REQUEST_PICK_PHOTO:
                try {
                    File image = PhotoUtils.getImageFile(this, data);
                    // If getImageFile or decodeBitmap throws, photoBitmap keeps its earlier value,
                    // which is null when no photo was picked before.
                    photoBitmap = PhotoUtils.decodeBitmap(image.getAbsolutePath());
                } catch(Throwable t) {
                    t.printStackTrace();
                } finally {
                    // The finally block runs on success and failure alike, so the image view, the
                    // change-photo view and the button state always reflect whatever photoBitmap
                    // now holds.
                    photo.setImageBitmap(photoBitmap);
                    changePhoto.setVisibility(View.VISIBLE);
                    updateSubmitButton();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called for edits in any of the three watched fields; the other two watcher callbacks are
        // left empty.
        updateSubmitButton();
    }
}
