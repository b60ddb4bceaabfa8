package app.core;

import java.io.Serializable;

/** Stand-in for the analytics SDK's record of one device id change (no registry serves the SDK). */
final class IdChangeRecord implements Serializable {
    String key;
    String newValue;
    String oldValue;
    long timestamp;
    int setFlags;
}
