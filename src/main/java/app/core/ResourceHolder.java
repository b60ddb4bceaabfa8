package app.core;

public final class ResourceHolder implements ComponentProvider {
    private AppContainer container;
    private AppConfig config;

    ResourceHolder(AppContainer container, AppConfig config) {
        this.container = container;
        this.config = config;
    }

    @Override
    public final String getName() {
        return config.name;
    }

    @Override
    public final DiskCache getDiskCache() {
        return DiskCache.create(container.context.getApplicationContext());
    }
}
