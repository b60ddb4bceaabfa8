/*
 * Capacity-bounded recycler whose recycle hook casts each evicted key to a FrameBuffer frame and
 * offers it to the shared frame pool.
 */
package app.core;

final class FrameRecycler extends RecyclerBase {
    private FrameBuffer owner;

    FrameRecycler(FrameBuffer owner, int capacity) {
        super(capacity);
        this.owner = owner;
    }

    @Override // app.core.RecyclerBase
    protected final void recycle(Object key, Object value) {
        FrameBuffer.Frame.pool.offer((FrameBuffer.Frame) key);
    }
}
