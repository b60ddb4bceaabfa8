/*
 * Receives a result for a CacheRefreshTask. When the result is a Map from string lists to
 * StatsEntry, it merges that map into the owner's aggregated stats. Any result, including a
 * failure value, marks the data source as loaded.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MapResultCallback
		extends ResultListener {

	private CacheRefreshTask owner;

	MapResultCallback(CacheRefreshTask task) {
		owner = task;
	}

	@Override
	public final void onResult(Serializable result) {
		if ((result instanceof Map)) {
			Map pairs = (Map) result;
			StatsAggregator aggregator = owner.dataSource.aggregatedStats;
			// An empty aggregator takes the incoming map object itself instead of copying its
			// entries.
			if (aggregator.statsByKey.size() <= 0) {
				aggregator.statsByKey = pairs;
			} else {
				Iterator<Map.Entry<List<String>, StatsEntry>> iterator = pairs.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<List<String>, StatsEntry> entry = iterator.next();
					List<String> key = entry.getKey();
					// A copy, as the loop below adds and replaces entries.
					Iterator<Map.Entry<List<String>, StatsEntry>> innerIterator = new ArrayList<>(aggregator.statsByKey.entrySet()).iterator();
					while (innerIterator.hasNext()) {
						Map.Entry innerEntry = innerIterator.next();
						List innerKey = (List) innerEntry.getKey();
						// A key missing from the aggregator is added with the incoming value on
						// the first inner entry that does not match it.
						if (!key.equals(innerKey)) {
							if (!aggregator.statsByKey.containsKey(key)) {
								aggregator.statsByKey.put(key, entry.getValue());
							}
							continue;
						}
						StatsEntry statsEntry = entry.getValue();
						StatsEntry existentEntry = (StatsEntry) innerEntry.getValue();
						// For a matching key, the incoming entry is merged into the existing one,
						// and the existing entry is put back under that key.
						StatsAggregator.mergeInto(statsEntry, existentEntry);
						aggregator.statsByKey.remove(key);
						aggregator.statsByKey.put(key, existentEntry);
					}
				}
			}
		}
		// Also reached for non-Map results, such as Boolean false or the string "faild".
		owner.dataSource.loaded = true;
	}
}
