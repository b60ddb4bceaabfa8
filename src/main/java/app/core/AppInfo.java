/*
 * Holds a VersionDetail with an untyped list, and reads the installed app's version name.
 */
package app.core;

import java.util.ArrayList;

public final class AppInfo {
    public VersionDetail item;
    public ArrayList items;

    public AppInfo(VersionDetail item, ArrayList items) {
        this.item = item;
        this.items = items;
    }
    
    public AppInfo() {
	}

	public static String getVersionName() {
        try {
            return AppState.appContext.getPackageManager().getPackageInfo(AppState.appContext.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        // Any failure in the package manager lookup is swallowed and yields an empty string.
        return "";
    }
}
