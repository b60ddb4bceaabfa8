package app.core;

public abstract class ServiceResolver {
    /**
     * Returns an instance of cls for the given config. Subclasses decide how.
     */
    public abstract <T> T resolve(Class<T> cls, AppConfig appConfig);
}
