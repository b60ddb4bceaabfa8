package app.core;

/** Stand-in for the analytics SDK's bit helper (no registry serves the SDK). */
final class Utils {
    private Utils() {
    }

    static final class Bits {
        static int setFlag(int flags, int bit) {
            return flags | 1 << bit;
        }
    }
}
