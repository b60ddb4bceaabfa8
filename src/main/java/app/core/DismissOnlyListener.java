/*
 * Closes the dialog when its OK view is clicked; clicks on other views do nothing.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.R;

public final class DismissOnlyListener implements ItemClickListener {

	@Override
	public final void onItemClick(DialogController controller, View v) {
		switch (v.getId()) {
			case R.id.ok:
				controller.dismiss();
				break;
		}
	}

}
