/*
 * Runs one remote call per annotated method: it refuses the main thread, takes the operation name
 * from the OperationType annotation, serializes the arguments with a fresh request id, sends them
 * through the configured transport and deserializes the response into the method's generic return
 * type. Per-thread slots hold the result and any attachments. An RpcException gets the operation
 * name before it propagates.
 */
package app.core;

import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class RpcInvocationHandler {
    private static final ThreadLocal<Object> resultHolder = new ThreadLocal<>();
    private static final ThreadLocal<Map<String, Object>> attachments = new ThreadLocal<>();
    private byte mode = 0;
    private Rpc.Config config;
    private AtomicInteger requestIds;

    public final Object invoke(Method method, Object[] args) {
        // A thread with no looper passes; only the main looper's thread is refused.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("can't in main thread call rpc .");
        }
        OperationType annotation = method.getAnnotation(OperationType.class);
        boolean flagged = null != method.getAnnotation(RpcFlag.class);
        Type genericReturnType = method.getGenericReturnType();
        // Cleared before the annotation check, so a failed call never returns an earlier call's
        // result.
        resultHolder.set(null);
        attachments.set(null);
        if (annotation == null) {
            throw new IllegalStateException("OperationType must be set.");
        }
        String operationType = annotation.value();
        // Ids start at 1 and rise per handler instance; the atomic counter keeps them distinct
        // across threads.
        int requestId = requestIds.incrementAndGet();
        try {
            RequestSerializer serializer = new DefaultRequestSerializer(requestId, operationType, args);
            if (attachments.get() != null) {
                serializer.setAttachments(attachments.get());
            }
            byte[] body = serializer.serialize();
            byte[] response = (byte[]) new RpcCaller(config.transport, method, requestId, operationType, body, flagged).call();
            attachments.set(null);
            Object result = new ResponseDeserializer(genericReturnType, response).deserialize();
            // For void methods the slot stays null, so invoke returns null.
            if (genericReturnType != void.class) {
                resultHolder.set(result);
            }
        } catch (RpcException e) {
            // Only RpcException is tagged; other exceptions pass through without the operation
            // name.
            e.operation = operationType;
            throw e;
        }
        return resultHolder.get();
    }

    public RpcInvocationHandler(Rpc.Config config) {
        this.config = config;
        this.requestIds = new AtomicInteger();
    }
}
