/*
 * Builds a centered dialog over a dimmed background that shows a title, an optional subtitle, and
 * an icon and button label chosen by a numeric type. newInstance packs these three values into the
 * fragment's arguments, and onCreateDialog reads them back, so the fragment has to be created
 * through newInstance for getArguments() to be non-null. The button's click listener is the
 * hosting IdentifierListActivity, so that activity decides what the button does, including closing
 * the dialog.
 */
package com.torleren.unifi.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.IdentifierListActivity;

public class IdentifierDialogFragment extends DialogFragment {
    /**
     * The values go into the arguments Bundle rather than into fields because the framework keeps
     * a fragment's arguments when it recreates the fragment.
     */
    public static IdentifierDialogFragment newInstance(int type, String title, String subtitle) {
        IdentifierDialogFragment mFragment = new IdentifierDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subtitle", subtitle);
        bundle.putInt("type", type);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Closes the dialog; with allowStateLoss it may close after the host saved its state.
     */
    public void dismissDialog(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        String subtitle = getArguments().getString("subtitle");
        int type = getArguments().getInt("type");
        // The translucent, title-less theme leaves only the inflated view visible; the size and
        // position come from the window attributes set below.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.identifier_dialog, null);
        TextView titleTxt = dialogView.findViewById(R.id.title);
        titleTxt.setText(title);
        TextView subtitleTxt = dialogView.findViewById(R.id.subtitle);
        // A null or empty subtitle hides its view with GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(subtitle)) {
            subtitleTxt.setVisibility(View.GONE);
        } else {
            subtitleTxt.setText(subtitle);
        }
        ImageView icon = dialogView.findViewById(R.id.icon);
        Button button = dialogView.findViewById(R.id.button);

        // Type 1 shows process, 2 approved and 3 denied; any other value keeps the icon and button
        // text defined in the layout.
        switch (type) {
            case 1:
                icon.setImageResource(R.drawable.it_process);
                button.setText(R.string.btn_process);
                break;
            case 2:
                icon.setImageResource(R.drawable.it_approved);
                button.setText(R.string.btn_approved);
                break;
            case 3:
                icon.setImageResource(R.drawable.it_denied);
                button.setText(R.string.btn_denied);
                break;
        }

        // The host activity must be an IdentifierListActivity; any other host makes this cast
        // throw ClassCastException.
        button.setOnClickListener((IdentifierListActivity) getActivity());
        dialog.getWindow().setContentView(dialogView);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        // The dim flag is OR-ed in so the window's other flags stay set; dimAmount 0.8 darkens the
        // screen behind the dialog.
        attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.8f;
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
