package app.core;

/**
 * The log sink Logger writes through: it reports Logger's level and writes nothing.
 */
final class DefaultLogSink implements Logger.LogSink {
    public void debug() {
    }

    public int getLevel() {
        return Logger.level;
    }

    public void info() {
    }

    public void verbose() {
    }

    public void warn() {
    }
}
