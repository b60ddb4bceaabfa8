/*
 * Supplies the advertising id from IdfaUtils under key "idfa". A null result becomes an empty
 * string, which refresh treats as no usable id.
 */
package app.core;

import android.content.Context;

public final class IdfaProvider
		extends IdProvider {

	private Context context;

	public IdfaProvider(Context context) {
		super("idfa");
		this.context = context;
	}

	@Override
	public final String readId() {
		String idfa = IdfaUtils.getIdfa(context);
		if (idfa == null) {
			return "";
		}
		return idfa;
	}
}
