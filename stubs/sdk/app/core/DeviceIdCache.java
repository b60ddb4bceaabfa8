package app.core;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's saved device ids (no registry serves the SDK): id records by key
 * and the change list, written with Java serialization and read back by Deserializer.
 */
final class DeviceIdCache {
    Map idRecords;
    List changeRecords;

    void writeTo(OutputStream out) throws IOException {
        ObjectOutputStream objects = new ObjectOutputStream(out);
        objects.writeObject(idRecords);
        objects.writeObject(changeRecords);
        objects.flush();
    }
}
