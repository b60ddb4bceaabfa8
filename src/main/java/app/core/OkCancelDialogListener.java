/*
 * Routes cancel and OK clicks to the matching OkCancelCallback method with the dialog controller,
 * without dismissing, so the callback decides whether to close; other views are ignored.
 */
package app.core;

import android.view.View;

import app.core.DialogFactory.OkCancelCallback;

import com.torleren.unifi.R;

public final class OkCancelDialogListener implements ItemClickListener {

	private OkCancelCallback callback;
	
	public OkCancelDialogListener(final OkCancelCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void onItemClick(DialogController controller, View v) {
		switch (v.getId()) {
			case R.id.cancel:
				callback.onCancel(controller);
				break;
			case R.id.ok:
				callback.onOk(controller);
				break;
		}
	}

}
