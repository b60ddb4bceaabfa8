package app.core;

/**
 * The log sink Log2 writes through: it reports Log2's level and writes nothing.
 */
final class DefaultLogSink implements Log2.LogSink {
    public void debug() {
    }

    public int getLevel() {
        return Log2.level;
    }

    public void info() {
    }

    public void verbose() {
    }

    public void warn() {
    }
}
