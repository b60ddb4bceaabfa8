package app.core;

import android.text.TextUtils;

import java.util.List;

/** Stand-in for the analytics SDK's stats-key encoder (no registry serves the SDK): joins a key's parts with commas. */
final class KeyEncoder {
    private KeyEncoder() {
    }

    static String encode(List<String> keys) {
        return TextUtils.join(",", keys);
    }

    /** Walks keys from a node: getNext is the key reached, moveNext steps on, tryFinish ends the walk. */
    abstract static class Cursor {
        final Tree.TreeNode parent;

        Cursor(Tree.TreeNode parent) {
            this.parent = parent;
        }

        public abstract KeyEncoder getNext();

        public abstract boolean moveNext();

        public abstract boolean tryFinish();
    }
}
