package app.core;

/**
 * Makes the APN with this name and type the one used for subId, creating the APN first if needed.
 */
final class ApnSetupTask implements Runnable {

	private int subId;
	
	private String apnName;
	
	private String apnType;

	ApnSetupTask(final String apnName, final String apnType, final int subId) {
		this.apnName = apnName;
		this.apnType = apnType;
		this.subId = subId;
	}
	
	@Override
	public final void run() {
		int apnId = ApnManager.queryApnId(apnName, apnType);
		// A negative id means no matching APN exists, so one is inserted.
		if (apnId < 0) {
			apnId = ApnManager.insertApn(apnName, apnType);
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
