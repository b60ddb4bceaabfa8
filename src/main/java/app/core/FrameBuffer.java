package app.core;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Owner of a FrameRecycler; frames the recycler evicts go back to Frame.pool for reuse.
 */
final class FrameBuffer {
    static final class Frame {
        static final Queue<Frame> pool = new ArrayDeque<>();
    }
}
