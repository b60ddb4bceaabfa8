/*
 * Cancel dismisses the dialog directly, while OK passes the controller to the OkCallback without
 * dismissing, leaving it to that callback to close the dialog.
 */
package app.core;

import android.view.View;

import app.core.DialogFactory.OkCallback;

import com.torleren.unifi.R;

final class ConfirmCancelListener implements ItemClickListener {

	private OkCallback callback;
	
	ConfirmCancelListener(final OkCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onItemClick(DialogController controller, View v) {
		switch (v.getId()) {
			case R.id.cancel:
				controller.dismiss();
				break;
			case R.id.ok:
				callback.onOk(controller);
				break;
		}
	}

}
