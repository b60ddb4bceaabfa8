/*
 * Base class for one device identifier source, named by key. A subclass supplies readId. refresh
 * turns a usable new reading into an updated IdRecord and an IdChangeRecord appended to history.
 * loadFrom restores both from a DeviceIdCache. DeviceIdManager reads record.count against its
 * limit of 20 to stop tracking an identifier that changes too often.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class IdProvider {

	/**
	 * Maximum number of change entries kept in history; when it is exceeded, the oldest entry is
	 * removed.
	 */
	private final int historyLimit = 10;
	private final int countLimit = 20;
	/**
	 * Change entries for this key, oldest first; null until the first change is recorded or
	 * loaded.
	 */
	ArrayList history;
	/**
	 * Current value, time of the last change and the number of changes recorded so far.
	 */
	IdRecord record;
	final String key;

	public IdProvider(String key) {
		this.key = key;
	}

	/**
	 * Reads the current id and, if it is usable and differs from the stored one,
	 * updates the record and appends a change entry to the history.
	 */
	public final boolean refresh() {
		IdRecord previousRecord = record;
		String previousId = previousRecord == null ? null : previousRecord.value;
		int previousCount = previousRecord == null ? 0 : previousRecord.count;
		String newId = readId();
		String safeNewId = newId;
		// Normalization examples: null, "  ", " 0 " (trimmed to "0") and "Unknown" all become
		// null, so refresh records nothing and returns false.
		if (newId == null) {
			safeNewId = null;
		} else if ((safeNewId = newId.trim()).length() == 0) {
			safeNewId = null;
		} else if ("0".equals(safeNewId)) {
			safeNewId = null;
		} else if ("unknown".equals(safeNewId.toLowerCase(Locale.US))) {
			safeNewId = null;
		}
		// An unusable or unchanged reading never overwrites the stored value.
		if ((safeNewId != null) && (!safeNewId.equals(previousId))) {
			if (previousRecord == null) {
				previousRecord = new IdRecord();
			}
			previousRecord.value = safeNewId;
			previousRecord.timestamp = System.currentTimeMillis();
			previousRecord.setFlags = Utils.Bits.setFlag(previousRecord.setFlags, 0);
			// The first usable id gives count 1; a later change from A to B gives count 2.
			previousRecord.count = (previousCount + 1);
			previousRecord.setFlags = Utils.Bits.setFlag(previousRecord.setFlags, 1);
			IdChangeRecord changeRecord = new IdChangeRecord();
			changeRecord.key = key;
			changeRecord.newValue = safeNewId;
			changeRecord.oldValue = previousId;
			changeRecord.timestamp = previousRecord.timestamp;
			changeRecord.setFlags = Utils.Bits.setFlag(changeRecord.setFlags, 0);
			if (history == null) {
				history = new ArrayList(2);
			}
			history.add(changeRecord);
			// The eleventh entry pushes out the oldest, keeping ten.
			if (history.size() > historyLimit) {
				history.remove(0);
			}
			record = previousRecord;
			return true;
		}
		return false;
	}

	/**
	 * Requires cache.idRecords to be non-null. Without an entry for this key, record becomes null.
	 */
	public final void loadFrom(DeviceIdCache cache) {
		record = (IdRecord) cache.idRecords.get(key);
		List changeRecords = cache.changeRecords;
		if (changeRecords == null) {
			return;
		}
		int recordCount = changeRecords.size();
		if (recordCount <= 0) {
			return;
		}
		// Matching entries are appended to any existing history rather than replacing it.
		if (history == null) {
			history = new ArrayList();
		}
		for (Object obj : changeRecords) {
			if (key.equals(((IdChangeRecord) obj).key)) {
				history.add(obj);
			}
		}
	}

	public abstract String readId();
}
