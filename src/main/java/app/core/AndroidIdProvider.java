/*
 * Supplies the device's Settings.Secure android_id value as an IdProvider under the key
 * "android_id", returning null if the lookup throws.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

public final class AndroidIdProvider
		extends IdProvider {

	private Context context;

	public AndroidIdProvider(Context context) {
		super("android_id");
		this.context = context;
	}

	@Override
	public final String readId() {
		try {
			return Settings.Secure.getString(context.getContentResolver(), "android_id");
		} catch (Exception localException) {
		}
		return null;
	}
}
