/*
 * Keeps a static list of registered activities with no duplicates, in the order they were added,
 * so finishAll can call finish on each one; entries are never removed.
 */
package app.core;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;

public final class ActivityStack {

	private static LinkedList activities = new LinkedList();

	public static void addActivity(BaseFragmentActivity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static void finishAll() {
		Iterator it = activities.iterator();
		while (it.hasNext()) {
			Activity activity = (Activity)it.next();
			activity.finish();
		}
	}

}
