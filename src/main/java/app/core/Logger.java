package app.core;

import android.os.Build;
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
    // Reads build properties; the values are not used.
    static {
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String display = Build.DISPLAY;
        String fingerprint = Build.FINGERPRINT;

        String board = Build.BOARD;
        String tags = Build.TAGS;
        String host = Build.HOST;
        String product = Build.PRODUCT;
        String device = Build.DEVICE;
        String type = Build.TYPE;
        String release = Build.VERSION.RELEASE;

        String codename = Build.VERSION.CODENAME;
        String incremental = Build.VERSION.INCREMENTAL;

        String user = Build.USER;
    }

    public static void logWarn() {
        warn();
    }
    public static void warn() {
        if (logger != null && logger.getLevel() <=4) {

            int pid = android.os.Process.myPid();
            long threadId = Thread.currentThread().getId();
            Looper mainLooper = Looper.getMainLooper();
            long mainThreadId = mainLooper.getThread().getId();
            logger.warn();
        }
    }
    public static void verbose() {
        if (logger != null && logger.getLevel() <= 1 ) {

            int pid = android.os.Process.myPid();
            long threadId = Thread.currentThread().getId();
            Looper mainLooper = Looper.getMainLooper();
            long mainThreadId = mainLooper.getThread().getId();
            logger.verbose();
        }
    }

    public static void debug() {
        if( logger != null && logger.getLevel() <=2) {

            int pid = android.os.Process.myPid();
            long threadId = Thread.currentThread().getId();
            Looper mainLooper = Looper.getMainLooper();
            long mainThreadId = mainLooper.getThread().getId();
            logger.debug();
        }
    }

    public static void info() {
        if (logger != null && logger.getLevel() <=3) {

            int pid = android.os.Process.myPid();
            long threadId = Thread.currentThread().getId();
            Looper mainLooper = Looper.getMainLooper();
            long mainThreadId = mainLooper.getThread().getId();
            logger.info();
        }
    }


}
