/*
 * Singleton that keeps one tracking record in three stores at once: system settings, an external
 * file and shared preferences. load tries them in that order and takes the first record whose mid
 * passes Util.isValid, falling back to a fresh record. save loads the current record, sets the new
 * mid, fills in missing ids, stamps the time and writes the result to every store, so the stores
 * end up holding the same record.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StoreManager {

    private static StoreManager instance = null;

    /**
     * Raw map from store code (1, 2 or 4) to DataStore, with the codes autoboxed to Integer keys.
     */
    private HashMap stores = null;
    private int mode = 0;

    private Context appContext = null;

    private static final int SETTINGS = 1;
    private static final int FILE = 2;

    private StoreManager(Context context){
        // The application context is kept for the id lookups in save, while the stores get the
        // context exactly as passed in.
        appContext = context.getApplicationContext();

        stores = new HashMap(3);

        stores.put(SETTINGS,new SettingsDataStore(context));
        stores.put(FILE,new FileDataStore(context));
        stores.put(4,new PreferencesDataStore(context));
    }

    /**
     * Looks up each code in list order and skips codes with no store. For example, if the settings
     * record's mid fails isValid, the file record is tried next, then preferences.
     */
    private TrackingInfo loadFirstValid(ArrayList options) {
        if (options.size()>= 0) {
            for(Object index:options) {
                DataStore store = (DataStore) stores.get(index);
                if (store!= null) {
                    TrackingInfo trackingInfo = store.load();
                    if (trackingInfo != null && Util.isValid(trackingInfo.midValue)) {
                        return trackingInfo;
                    }
                }
            }
        }
        // A fresh TrackingInfo has mid "0" and null ids, so callers never get null.
        return new TrackingInfo();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls ignore
     * their context argument.
     */
    public static synchronized StoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new StoreManager(context);
        }
        return instance;
    }

    public final void save(String value) {
        TrackingInfo trackingInfo = load();
        trackingInfo.midValue = value;
        // Ids already present in the loaded record are kept, so they stay the same across saves.
        if (!Util.isNotEmpty(trackingInfo.uiId)) {
            trackingInfo.uiId = Util.uiId(appContext);
        }
        if (!Util.isNotEmpty(trackingInfo.mcId)) {
            trackingInfo.mcId = Util.mcId(appContext);
        }

        trackingInfo.timestamp = System.currentTimeMillis();

        // HashMap iteration order is unspecified, but every store gets the same record object.
        Set<Map.Entry<Integer,DataStore>> entries = stores.entrySet();
        for (Map.Entry<Integer,DataStore> entry:entries) {
                entry.getValue().save(trackingInfo);
        }
    }

    public final TrackingInfo load() {

        return loadFirstValid(new ArrayList(Arrays.asList(SETTINGS,FILE,4)));
    }



}
