package app.core;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the payment SDK's RPC request serializer (no registry serves the SDK): a JSON body. */
final class DefaultRequestSerializer implements RequestSerializer {
    private final Map<String, Object> request = new LinkedHashMap<>();

    DefaultRequestSerializer(int id, String operationType, Object[] args) {
        request.put("id", id);
        request.put("operationType", operationType);
        request.put("requestData", args);
    }

    @Override
    public void setAttachments(Map<String, Object> attachments) {
        request.put("attachments", attachments);
    }

    @Override
    public byte[] serialize() {
        return new Gson().toJson(request).getBytes(StandardCharsets.UTF_8);
    }
}
