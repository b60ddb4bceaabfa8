/*
 * Shows a centered, dimmed loading dialog built from R.layout.anim and added under the tag
 * "progressDialog". The static helpers add it through an activity's or a fragment's manager and
 * return null instead when the host is gone or no network is available, so callers must check for
 * null before dismissing. dismissProgress and dismiss(boolean) choose between a normal dismissal
 * and one that tolerates state loss.
 */
package com.torleren.unifi.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torleren.unifi.R;

import java.lang.reflect.Field;

import app.core.BaseFragmentActivity;
import app.core.NetworkUtils;

public class ProgressFragment extends DialogFragment {

    /**
     * Returns null without adding anything when the activity is destroyed or offline. Any
     * exception while committing is caught, and the fragment is still returned even if it was
     * never added.
     */
    public static ProgressFragment showProgress(BaseFragmentActivity activity, String title) {
        if (activity.isDestroyed()) {
            return null;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            return null;
        }

        ProgressFragment progressFragment = ProgressFragment.newInstance(title);
        try {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(progressFragment, "progressDialog");
            // commit is asynchronous, so the dialog appears once the pending transaction runs, not
            // when this method returns.
            transaction.commit();
        } catch (Exception e) {
        }
        return progressFragment;
    }

    /**
     * Same checks as showProgress, with isAdded as the host check. The transaction goes to the
     * calling fragment's getFragmentManager, not its child manager.
     */
    public static ProgressFragment showProgressFor(Fragment callingFragment, String title) {
        if (!callingFragment.isAdded()) {
            return null;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            return null;
        }

        ProgressFragment progressFragment = ProgressFragment.newInstance(title);
        try {
            FragmentTransaction transaction = callingFragment.getFragmentManager().beginTransaction();
            transaction.add(progressFragment, "progressDialog");
            transaction.commit();
        } catch (Exception e) {
        }
        return progressFragment;
    }

    public static ProgressFragment newInstance(String title) {
        ProgressFragment frag = new ProgressFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        // arguments can only be set while the fragment is not active
        frag.setArguments(args);

        return frag;
    }

    /** Adds this dialog under the tag "progressDialog"; the title is already in the arguments. */
    public void showProgress(FragmentManager manager, String title) {
        show(manager, "progressDialog");
    }

    /** Closes the dialog; true allows the state loss of a commit after onSaveInstanceState. */
    public void dismissProgress(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /**
     * Overload of DialogFragment.dismiss() that only forwards to dismissProgress.
     */
    public void dismiss(boolean allowStateLoss) {
        dismissProgress(allowStateLoss);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the translucent no-title theme with the anim layout as the whole content; the
        // window is then sized to wrap that layout and centered.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = getActivity().getLayoutInflater().inflate(R.layout.anim, null);

        dialog.getWindow().setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        // Dims what lies behind the window by 0.6, and touches outside the dialog do not close it.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.6f;

        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // clear the child fragment manager through reflection
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // Exceptions from the field lookup or the write are caught and dropped, so detaching
            // goes on either way.
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }
}
