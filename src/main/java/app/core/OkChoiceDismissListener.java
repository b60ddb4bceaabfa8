/*
 * On OK it calls the ClipboardCopyListener's onChoice with 0, then dismisses the dialog; other
 * views are ignored.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.R;

public final class OkChoiceDismissListener implements ItemClickListener {

	private ClipboardCopyListener callback;
	
	public OkChoiceDismissListener(final ClipboardCopyListener callback) {
		this.callback = callback;
	}
	
	@Override
	public final void onItemClick(DialogController controller, View v) {
		switch (v.getId()) {
			case R.id.ok:
				callback.onChoice(0);
				controller.dismiss();
				break;
		}
	}

}
