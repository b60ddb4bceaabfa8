package app.core;

import java.lang.reflect.Method;

/**
 * Stand-in for the payment SDK's RPC caller (no registry serves the SDK; payment services are not
 * rebuilt): it hands the request body to the configured transport and returns its answer. A failing
 * transport becomes an RpcException.
 */
final class RpcCaller {
    interface Transport {
        byte[] send(String operationType, byte[] body, boolean flagged) throws Exception;
    }

    private final Transport transport;
    private final String operationType;
    private final byte[] body;
    private final boolean flagged;

    RpcCaller(Transport transport, Method method, int id, String operationType, byte[] body, boolean flagged) {
        this.transport = transport;
        this.operationType = operationType;
        this.body = body;
        this.flagged = flagged;
    }

    Object call() {
        try {
            return transport.send(operationType, body, flagged);
        } catch (Exception e) {
            throw new RpcException(1, e.getMessage(), e);
        }
    }
}
