/*
 * Sends cancel and OK clicks to the UpdateDownloadListener's onCancel and onOk with the
 * controller; it dismisses nothing itself and ignores other views.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.R;

final class OkCancelHandlerListener implements ItemClickListener {

	private UpdateDownloadListener delegate;
	
	OkCancelHandlerListener(final UpdateDownloadListener delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public final void onItemClick(DialogController controller, View v) {
		switch (v.getId()) {
			case R.id.cancel:
				delegate.onCancel(controller);
				break;
			case R.id.ok:
				delegate.onOk(controller);
				break;
		}
	}

}
