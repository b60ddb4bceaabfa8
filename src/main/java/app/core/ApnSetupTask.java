package app.core;

/**
 * Makes the APN with this name and operator numeric (MCC and MNC) the one used for subId, creating
 * the APN first if needed.
 */
final class ApnSetupTask implements Runnable {

	private int subId;
	
	private String apnName;
	
	private String numeric;

	ApnSetupTask(final String apnName, final String numeric, final int subId) {
		this.apnName = apnName;
		this.numeric = numeric;
		this.subId = subId;
	}
	
	@Override
	public final void run() {
		int apnId = ApnManager.queryApnId(apnName, numeric);
		// A negative id means no matching APN exists, so one is inserted.
		if (apnId < 0) {
			apnId = ApnManager.insertApn(apnName, numeric);
		}

		if (apnId < 0) {
			throw new RuntimeException("insertApn failed");
		}

		// When the subscription already uses this APN, no update is made.
		final int currApnId = ApnManager.queryApnIdBySubId(subId);
		if (currApnId == apnId) {
			return;
		}

		boolean r = ApnManager.updateApnForSubId(subId, apnId);
		if (!r) {
			throw new RuntimeException("updatePreferredApn failed");
		}
		return;
	}
	
}
