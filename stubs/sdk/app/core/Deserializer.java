package app.core;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Map;

/** Stand-in for the analytics SDK's deserializer (no registry serves the SDK): reads what DeviceIdCache.writeTo wrote. */
final class Deserializer {
    void deserialize(DeviceIdCache cache, byte[] bytes) throws Exception {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        cache.idRecords = (Map) in.readObject();
        cache.changeRecords = (List) in.readObject();
    }
}
