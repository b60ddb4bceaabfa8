package app.core;

import java.io.Serializable;

/** Stand-in for the analytics SDK's record of one device id (no registry serves the SDK). */
final class IdRecord implements Serializable {
    String value;
    long timestamp;
    int count;
    int setFlags;
}
