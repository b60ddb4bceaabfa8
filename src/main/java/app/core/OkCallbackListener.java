/*
 * On the OK view it reports choice 0 to the ChoiceCallback and then dismisses the dialog; clicks
 * on other views are ignored.
 */
package app.core;

import android.view.View;

import app.core.DialogFactory.ChoiceCallback;

import com.torleren.unifi.R;

public final class OkCallbackListener implements ItemClickListener {

	private ChoiceCallback callback;
	
	public OkCallbackListener(final ChoiceCallback callback) {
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
