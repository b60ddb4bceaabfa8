package app.core;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/** Stand-in for the payment SDK's RPC response deserializer (no registry serves the SDK): reads a JSON body as the given type. */
final class ResponseDeserializer {
    private final Type type;
    private final byte[] body;

    ResponseDeserializer(Type type, byte[] body) {
        this.type = type;
        this.body = body;
    }

    Object deserialize() {
        return body == null || type == void.class ? null : new Gson().fromJson(new String(body, StandardCharsets.UTF_8), type);
    }
}
