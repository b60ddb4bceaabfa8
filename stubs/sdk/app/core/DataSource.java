package app.core;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Stand-in for the analytics SDK's stats source (no registry serves the SDK): the stats maps, the
 * keys waiting to be saved, the cached items and the handler that HandlerSetupTask schedules on.
 */
final class DataSource {
    final StatsAggregator primaryStats = new StatsAggregator();
    final StatsAggregator secondaryStats = new StatsAggregator();
    final StatsAggregator aggregatedStats = new StatsAggregator();
    final ArrayList keysToSave = new ArrayList();
    ArrayList items = new ArrayList();
    ScheduleHandler handler;
    volatile boolean loaded;

    void reset() {
        items = new ArrayList();
    }

    static final class ScheduleHandler extends Handler {
        final DataSource owner;

        ScheduleHandler(DataSource owner) {
            this.owner = owner;
        }
    }
}
