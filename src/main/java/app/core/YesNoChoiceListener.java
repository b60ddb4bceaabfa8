/*
 * Reports 0 for OK and 1 for cancel to the ApnDialogListener, then dismisses the dialog after any
 * click, including clicks on other views.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.R;

public final class YesNoChoiceListener implements ItemClickListener {

	private ApnDialogListener callback;

	public YesNoChoiceListener(final ApnDialogListener callback) {
		this.callback = callback;
	}

	@Override
	public final void onItemClick(DialogController controller, View v) {
		switch (v.getId()) {
			case R.id.ok:
				callback.onChoice(0);
				break;
			case R.id.cancel:
				callback.onChoice(1);
				break;
		}
		controller.dismiss();
	}

}
