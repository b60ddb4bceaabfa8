package app.core;

/**
 * The RPC configuration that RpcInvocationHandler reads (Config, whose transport carries the
 * calls).
 */
final class Rpc {
    private Rpc() {
    }

    static final class Config {
        RpcCaller.Transport transport;
    }
}
