/*
 * Base fragment that gives subclasses an empty refreshData hook to override and, once its view is
 * created, puts a HideKeyboardOnTouchListener built around the fragment on the root view.
 */
package com.torleren.unifi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import app.core.HideKeyboardOnTouchListener;

public class BaseFragment extends Fragment {

    /**
     * 刷新界面
     */
    public void refreshData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(new HideKeyboardOnTouchListener(this));
    }
}
