package app.core;

/**
 * Name the first commit gives to the RPC configuration that RpcInvocationHandler reads (Config,
 * whose transport carries the calls).
 */
final class TintDrawables {
    private TintDrawables() {
    }

    static final class Config {
        RpcCaller.Transport transport;
    }
}
