package app.core;

/**
 * AppState under the name some callers use; an instance also carries a name for the components
 * that are configured with it.
 */
public class AppConfig extends AppState {
    public String name;
}
