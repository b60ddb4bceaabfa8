/*
 * Static gates in front of one sink: each method reads the sink's level and calls the matching
 * sink method only when that level is at or below its threshold, verbose 1, debug 2, info 3, warn
 * 4. logWarn simply calls warn.
 */
package app.core;

import android.os.Looper;
import android.util.Log;

public final class Logger {
    public static interface LogSink {
        public void debug();
        public int getLevel();
        public void info();
        public void verbose();
        public void warn();
    }

    static int level = Log.ERROR;
    private static DefaultLogSink logger = new DefaultLogSink();

    public static void logWarn() {
        warn();
    }
    public static void warn() {
        // With a null sink nothing runs. Example: a sink at level 3 passes info and warn but not
        // debug or verbose; level 5 passes none.
        if (logger != null && logger.getLevel() <=4) {

            Looper mainLooper = Looper.getMainLooper();
            long mainThreadId = mainLooper.getThread().getId();
            logger.warn();
        }
    }
    public static void verbose() {
        if (logger != null && logger.getLevel() <= 1 ) {

            Looper mainLooper = Looper.getMainLooper();
            long mainThreadId = mainLooper.getThread().getId();
            logger.verbose();
        }
    }

    public static void debug() {
        if( logger != null && logger.getLevel() <=2) {

            Looper mainLooper = Looper.getMainLooper();
            long mainThreadId = mainLooper.getThread().getId();
            logger.debug();
        }
    }

    public static void info() {
        if (logger != null && logger.getLevel() <=3) {

            Looper mainLooper = Looper.getMainLooper();
            long mainThreadId = mainLooper.getThread().getId();
            logger.info();
        }
    }


}
