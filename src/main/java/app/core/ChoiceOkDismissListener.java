/*
 * Dismisses the dialog on a click on any view, then reports choice 0 to the ChoiceCallback only
 * when the clicked view is OK.
 */
package app.core;

import android.view.View;

import app.core.DialogFactory.ChoiceCallback;

import com.torleren.unifi.R;

public final class ChoiceOkDismissListener implements ItemClickListener {

	private ChoiceCallback callback;
	
	public ChoiceOkDismissListener(final ChoiceCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void onItemClick(DialogController controller, View v) {
		controller.dismiss();
		switch (v.getId()) {
			case R.id.ok:
				callback.onChoice(0);
				break;
		}
	}

}
