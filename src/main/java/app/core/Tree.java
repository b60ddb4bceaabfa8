package app.core;

/** A walk over key nodes: current is the node reached, pending an unfinished step. */
final class Tree {
    TreeNode current;
    Object pending;

    void advance() {
        if (current != null) {
            current = current.next;
        }
    }

    void finish() {
        current = null;
    }

    static final class TreeNode {
        Tree tree;
        KeyEncoder key;
        TreeNode next;
    }
}
