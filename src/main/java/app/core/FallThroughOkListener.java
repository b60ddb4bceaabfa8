/*
 * OK asks the ContactServiceOpener to open with argument 0, while cancel only dismisses; clicks on
 * any other view are ignored entirely.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.R;

public final class FallThroughOkListener implements ItemClickListener {

	private ContactServiceOpener callback;

	public FallThroughOkListener(final ContactServiceOpener callback) {
		this.callback = callback;
	}

	@Override
	public final void onItemClick(DialogController controller, View v) {
		switch (v.getId()) {
			case R.id.ok:
				callback.open(0);
				// falls through: OK also dismisses the dialog
			case R.id.cancel:
				controller.dismiss();
				break;
		}
	}
}
