package app.core;

final class FrameRecycler extends RecyclerBase {
    private FrameBuffer owner;

    FrameRecycler(FrameBuffer owner, int capacity) {
        super(capacity);
        this.owner = owner;
    }

    @Override // app.core.RecyclerBase
    protected final void recycle(Object o, Object config) {
        FrameBuffer.Frame.pool.offer((FrameBuffer.Frame) o);
    }
}
