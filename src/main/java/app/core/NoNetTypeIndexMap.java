/*
 * Each NoNetType constant is used as an array index into a case number that the no-network screen
 * switches on; an index that gets no assignment keeps 0, which matches no case.
 */
package app.core;

import com.torleren.unifi.activity.NoNetActivity;

// Switch map over the NoNetActivity.NoNetType constants
public final class NoNetTypeIndexMap {
    public static final int[] indexMap = new int[NoNetActivity.NoNetType.values().length];

    static {
        try {
            indexMap[NoNetActivity.NoNetType.NO_GLOBAL_APN] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[NoNetActivity.NoNetType.NO_LOCAL_APN] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[NoNetActivity.NoNetType.NO_SIGNAL] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
