package app.core;

/**
 * The version entry an AppInfo holds.
 */
public final class VersionDetail {
}
