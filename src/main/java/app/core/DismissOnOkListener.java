/*
 * Dismisses the dialog for a click on any view and, only when that view is OK, then reports choice
 * 0 to the ChoiceCallback.
 */
package app.core;

import android.view.View;

import app.core.DialogFactory.ChoiceCallback;

import com.torleren.unifi.R;

public final class DismissOnOkListener implements ItemClickListener {

	private ChoiceCallback callback;

	public DismissOnOkListener(final ChoiceCallback callback) {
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
