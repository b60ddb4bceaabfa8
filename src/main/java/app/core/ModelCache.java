/*
 * Holds one shared instance, created lazily with double-checked locking on a volatile field. Its
 * public raw HashMap starts empty and is open to any caller.
 */
package app.core;

import java.util.HashMap;

public class ModelCache {

    private static volatile ModelCache instance;

    public HashMap entries;

    public static ModelCache getInstance() {
        if (instance == null) {
            synchronized (ModelCache.class) {
                if (instance == null) {
                    instance = new ModelCache();
                }
            }
        }
        return instance;
    }

    private ModelCache() {
        if (entries == null) {
            entries = new HashMap();
        } else {
            entries.clear();
        }
    }

}
