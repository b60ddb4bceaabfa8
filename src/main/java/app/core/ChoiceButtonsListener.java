/*
 * Maps dialog clicks to a two-way choice: the OK view reports 0 and the cancel view reports 1 to
 * the ActivateGuideCallback, each then dismissing; other views are ignored.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.R;

public final class ChoiceButtonsListener implements ItemClickListener {

	private ActivateGuideCallback callback;

	public ChoiceButtonsListener(final ActivateGuideCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void onItemClick(DialogController controller, View v) {
		switch (v.getId()) {
			case R.id.ok:
				callback.onChoice(0);
				controller.dismiss();
				break;
			case R.id.cancel:
				callback.onChoice(1);
				controller.dismiss();
				break;
		}
	}

}
