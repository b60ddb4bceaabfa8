package app.core;

public interface DataFetcherFactory2 {
    boolean isSupported(String protocol);
    DataFetcher createFetcher(Model model);
}
