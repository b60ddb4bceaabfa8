package app.core;

/**
 * Hands out the loader registered for a model class and a data class.
 */
public interface LoaderRegistry {
    <T, Y> DataFetcherFactory<T, Y> getFactory(Class<T> modelClass, Class<Y> dataClass);
}
