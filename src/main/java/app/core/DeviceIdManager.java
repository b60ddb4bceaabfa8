/*
 * Process-wide tracker of several device identifier sources. Each IdProvider reads one identifier.
 * Providers whose key is stored as invalid are left out when the singleton is built. A cache file
 * holds each provider's last record and recent change history, and it is restored at startup.
 * refreshIfDue rereads the identifiers at most once per checkIntervalMs. If any value changed, it
 * rebuilds the cache snapshot, saves the invalid-key list and rewrites the file. A provider whose
 * change count passes 20 is skipped from then on.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class DeviceIdManager {

	/**
	 * Snapshot built from the providers' records and histories. rebuildCache replaces it under the
	 * lock on this.
	 */
	DeviceIdCache cache = null;
	private static DeviceIdManager instance;
	/**
	 * Starts at 0, so the first refreshIfDue call always rereads the identifiers.
	 */
	private long lastCheckTime;
	private long checkIntervalMs;
	private final String cacheFileName = "umeng_it.cache";
	private File cacheFile;
	private HashSet providers = new HashSet();
	private InvalidIdStore invalidIds = null;

	private DeviceIdManager(Context context) {
		cacheFile = new File(context.getFilesDir(), this.cacheFileName);
		checkIntervalMs  = DateUtils.DAY_IN_MILLIS;
		invalidIds = new InvalidIdStore(context);
		invalidIds.load();
	}

	/**
	 * Only the first caller's context is used; later context arguments are ignored. The instance
	 * is published before providers are added, but the class lock is held throughout setup.
	 */
	public static DeviceIdManager getInstance(Context context) {
		synchronized(DeviceIdManager.class) {
			if (instance == null) {
				DeviceIdManager manager = new DeviceIdManager(context);
				instance = manager;
				// providers whose key was stored as invalid are not tracked
				IdProvider hardwareIdProvider = new HardwareIdProvider(context);
				if (!manager.invalidIds.invalidIds.contains(hardwareIdProvider.key)) {
					manager.providers.add(hardwareIdProvider);
				}
				IdProvider androidIdProvider = new AndroidIdProvider(context);
				if (!manager.invalidIds.invalidIds.contains(androidIdProvider.key)) {
					manager.providers.add(androidIdProvider);
				}
				IdProvider serialIdProvider = new SerialIdProvider(context);
				if (!manager.invalidIds.invalidIds.contains(serialIdProvider.key)) {
					manager.providers.add(serialIdProvider);
				}
				IdProvider networkIdProvider = new NetworkIdProvider(context);
				if (!manager.invalidIds.invalidIds.contains(networkIdProvider.key)) {
					manager.providers.add(networkIdProvider);
				}
				IdProvider idfaProvider = new IdfaProvider(context);
				if (!manager.invalidIds.invalidIds.contains(idfaProvider.key)) {
					manager.providers.add(idfaProvider);
				}
				IdProvider systemIdProvider = new SystemIdProvider(context);
				if (!manager.invalidIds.invalidIds.contains(systemIdProvider.key)) {
					manager.providers.add(systemIdProvider);
				}
				IdProvider staticIdProvider = new StaticIdProvider();
				if (!manager.invalidIds.invalidIds.contains(staticIdProvider.key)) {
					manager.providers.add(staticIdProvider);
				}
				IdProvider generatedIdProvider = new GeneratedIdProvider(context);
				if (!manager.invalidIds.invalidIds.contains(generatedIdProvider.key)) {
					manager.providers.add(generatedIdProvider);
				}
				// When no cache file exists or it cannot be read, providers start with no record
				// or history.
				DeviceIdCache cache = manager.readCacheFile();
				if (cache != null) {
					List toRemove = new ArrayList(manager.providers.size());
					synchronized(manager) {
						manager.cache = cache;
						for (Iterator it = manager.providers.iterator(); it.hasNext();) {
							IdProvider provider = (IdProvider)it.next();
							provider.loadFrom(manager.cache);
							// ids that changed more than 20 times are no longer tracked
							if ((provider.record == null) || (provider.record.count <= 20)) {
								continue;
							}
							toRemove.add(provider);
						}
						for (Object obj : toRemove) {
							manager.providers.remove(obj);
						}
					}
					// Regenerates the snapshot from the providers that remain, so the records and
					// history of dropped providers leave the in-memory cache.
					manager.rebuildCache();
				}
			}
			return instance;
		}
	}

	/**
	 * Example: the first call runs because 0 is more than a day in the past. A second call one
	 * hour later returns early, since 3,600,000 ms is less than 86,400,000 ms.
	 */
	public final void refreshIfDue() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastCheckTime < checkIntervalMs) {
			return;
		}
		boolean changed = false;
		for (Iterator it = providers.iterator(); it.hasNext();) {
			IdProvider provider = (IdProvider)it.next();
			// Providers already past 20 changes are not read again.
			if ((provider.record != null) && (provider.record.count > 20)) {
				continue;
			}
			boolean refreshed = provider.refresh();
			if (refreshed) {
				changed = true;
				if ((provider.record == null) || (provider.record.count <= 20)) {
					continue;
				}
				// The change that pushed the count to 21 is still recorded. The key is then
				// persisted as invalid, so the next getInstance leaves this provider out.
				invalidIds.invalidIds.add(provider.key);
			}
		}
		if (changed) {
			rebuildCache();
			invalidIds.save();
			if (cache != null) {
				writeCacheFile(cache);
			}
		}
		// Updated even when nothing changed, so the next reread waits a full interval.
		lastCheckTime = currentTime;
	}

	/**
	 * Builds a new DeviceIdCache from providers within the 20-change limit, then swaps the
	 * reference under the same lock that writeCacheFile holds while serializing.
	 */
	private void rebuildCache() {
		DeviceIdCache records = new DeviceIdCache();
		HashMap idRecordMap = new HashMap();
		ArrayList tempList = new ArrayList();
		for (Iterator it = providers.iterator(); it.hasNext();) {
			IdProvider provider = (IdProvider)it.next();
			if ((provider.record != null) && (provider.record.count > 20)) {
				continue;
			}
			if (provider.record != null) {
				idRecordMap.put(provider.key, provider.record);
			}
			if ((provider.history != null) && (!provider.history.isEmpty())) {
				tempList.addAll(provider.history);
			}
		}
		records.changeRecords = tempList;
		records.idRecords = idRecordMap;
		synchronized(this) {
			cache = records;
		}
	}

	/**
	 * Drops each tracked provider's change history and rewrites the file, so the stored change
	 * records are cleared while the id records stay.
	 */
	public final void clearChangeHistory() {
		boolean changed = false;
		for (Iterator it = providers.iterator(); it.hasNext();) {
			IdProvider provider = (IdProvider)it.next();
			if ((provider.record != null) && (provider.record.count > 20)) {
				continue;
			}
			if ((provider.history == null) || (provider.history.isEmpty())) {
				continue;
			}
			provider.history = null;
			changed = true;
		}
		if (changed) {
			cache.changeRecords = null;
			if (cache != null) {
				writeCacheFile(cache);
			}
		}
	}

	/**
	 * Returns null when the file is missing or reading or deserializing throws, so a damaged file
	 * is treated like no file.
	 */
	private DeviceIdCache readCacheFile() {
		if (!cacheFile.exists()) {
			return null;
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(cacheFile);
			byte[] bytes = FileUtils.readBytes(fis);
			DeviceIdCache cache = new DeviceIdCache();
			Deserializer deserializer = new Deserializer();
			deserializer.deserialize(cache, bytes);
			return cache;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			FileUtils.closeQuietly(fis);
		}
	}

	/**
	 * Serializes while holding the lock on this and writes the bytes to disk after releasing it.
	 */
	private void writeCacheFile(DeviceIdCache cache) {
		if (cache == null) {
			return;
		}
		try {
			byte[] bytes = null;
			synchronized(this) {
				Serializer serializer = new Serializer();
				serializer.buffer.reset();
				cache.writeTo(serializer.out);
				bytes = serializer.buffer.toByteArray();
			}
			if (bytes != null) {
				FileUtils.writeBytes(cacheFile, bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Set of provider keys to exclude, stored comma-joined in shared preferences under "invld_id".
	 */
	public static final class InvalidIdStore {

		private Context context;
		HashSet invalidIds;

		public InvalidIdStore(Context context) {
			invalidIds = new HashSet();
			this.context = context;
		}

		public final void save() {
			// An empty set is never written, so saving cannot clear a list that was stored
			// earlier.
			if (invalidIds.isEmpty()) {
				return;
			}
			StringBuilder sb = new StringBuilder();
			for (Iterator it = invalidIds.iterator(); it.hasNext();) {
				String id = (String)it.next();
				sb.append(id);
				sb.append(',');
			}
			// Removes the trailing comma; for example, the keys idfa and android_id become
			// "idfa,android_id", in HashSet order.
			sb.deleteCharAt(sb.length() - 1);
			SharedPreferences prefs = StorageHelper.getPrefs(context);
			prefs.edit().putString("invld_id", sb.toString()).commit();
		}

		public final void load() {
			SharedPreferences prefs = StorageHelper.getPrefs(context);
			String stored = prefs.getString("invld_id", null);
			if (TextUtils.isEmpty(stored)) {
				return;
			}
			String[] ids = stored.split(",");
			if (ids == null) {
				return;
			}
			for (String id : ids) {
				// Empty pieces are skipped; "a,,b" splits into "a", "" and "b", and only a and b
				// are added.
				if (TextUtils.isEmpty(id)) {
					continue;
				}
				invalidIds.add(id);
			}
		}
	}
}
