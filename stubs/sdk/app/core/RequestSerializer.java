package app.core;

import java.util.Map;

/** Stand-in for the payment SDK's RPC request serializer type (no registry serves the SDK). */
interface RequestSerializer {
    void setAttachments(Map<String, Object> attachments);

    byte[] serialize();
}
