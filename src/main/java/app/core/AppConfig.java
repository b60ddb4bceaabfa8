package app.core;

/**
 * The app state as a configuration: it has AppState's static members, and an instance also
 * carries a name for the components that are configured with it.
 */
public class AppConfig extends AppState {
    public String name;
}
