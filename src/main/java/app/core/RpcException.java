/*
 * Unchecked RPC failure carrying a numeric code, the message and the operation name, which the
 * invocation handler fills in before rethrowing. The superclass message is formatted from code and
 * message: code 404 with message "not found" gives "RPCException: [404] : not found".
 */
package app.core;

public final class RpcException extends RuntimeException {
    private int code;
    private String message;
    String operation;

    public RpcException(Integer code, String message) {
        super(buildMessage(code, message));
        // The code must be non-null here, since it is unboxed, although buildMessage on its own
        // skips a null code.
        this.code = code.intValue();
        this.message = message;
    }

    public RpcException(Integer code, String message, Exception innerException) {
        super(buildMessage(code, message), innerException);
        this.code = code.intValue();
        this.message = message;
    }

    private static String buildMessage(Integer code, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append("RPCException: ");
        if (code != null) {
            sb.append("[").append(code).append("]");
        }
        sb.append(" : ");
        if (message != null) {
            sb.append(message);
        }
        return sb.toString();
    }
}
