/*
 * Maps int keys to objects using two parallel arrays kept sorted by key, so lookups are binary
 * searches and inserts shift the tail. Removal only swaps a value for a tombstone and sets
 * mGarbage; gc later packs the live entries to the front. Methods that read by position, size
 * included, run gc first, while get, put and remove work on the uncompacted arrays.
 */
package app.core;

public class SparseMap<E> implements Cloneable {
    // Marks a slot whose entry was removed but not yet compacted away.
    private static final Object TOMBSTONE = new Object();
    /**
     * True while tombstones may sit among the first mSize slots; cleared by gc and clear.
     */
    private boolean mGarbage;
    private int[] mKeys;
    /**
     * Count of used slots, tombstoned ones included until gc runs; slots past it are spare
     * capacity.
     */
    private int mSize;
    private Object[] mValues;

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * A capacity of 0 shares the empty arrays from ContainerHelpers, and the first put grows them.
     * Any other capacity is rounded by idealIntArraySize.
     */
    public SparseMap(int initialCapacity) {
        super();
        this.mGarbage = false;
        if(initialCapacity == 0) {
            this.mKeys = ContainerHelpers.EMPTY_INTS;
            this.mValues = ContainerHelpers.EMPTY_OBJECTS;
        }
        else {
            initialCapacity = ContainerHelpers.idealIntArraySize(initialCapacity);
            this.mKeys = new int[initialCapacity];
            this.mValues = new Object[initialCapacity];
        }

        this.mSize = 0;
    }

    public SparseMap() {
        this(10);
    }

    /**
     * super.clone copies mSize and mGarbage. The arrays are cloned so later puts and removes stay
     * separate, but stored values are shared. Because SparseMap is Cloneable, the catch is never
     * reached.
     */
    public SparseMap<E> copy() {
        SparseMap result = null;
        try {
            result = ((SparseMap)super.clone());
            result.mKeys = this.mKeys.clone();
            result.mValues = this.mValues.clone();
        }
        catch(CloneNotSupportedException e) {
        }

        return ((SparseMap<E>)result);
    }

    public E get(int key) {
        return this.get(key, null);
    }

    public E get(int key, E fallback) {
        int index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
        // A removed key keeps its slot, so a hit on a tombstone counts as absent.
        if((index < 0) || (this.mValues[index] == (SparseMap.TOMBSTONE))) {
            return fallback;
        }

        return ((E)this.mValues[index]);
    }

    public void remove(int key) {
        int index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
        // The key stays in mKeys, so searches still find the slot and put can reuse it without
        // shifting.
        if((index >= 0) && (this.mValues[index] != (SparseMap.TOMBSTONE))) {
            this.mValues[index] = SparseMap.TOMBSTONE;
            this.mGarbage = true;
        }
    }

    public void delete(int key) {
        this.remove(key);
    }

    // Moves live entries to the front, dropping tombstoned slots.
    private void gc() {
        int size = this.mSize;
        int target = 0;
        int[] keys = this.mKeys;
        Object[] values = this.mValues;
        int source;
        for(source = 0; source < size; ++source) {
            Object value = values[source];
            if(value == (SparseMap.TOMBSTONE)) {
                continue;
            }

            if(source != target) {
                keys[target] = keys[source];
                values[target] = value;
                // Drops the reference left in the moved-from slot.
                values[source] = null;
            }

            ++target;
        }

        this.mGarbage = false;
        this.mSize = target;
    }

    public void put(int key, E value) {
        int index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
        if(index >= 0) {
            this.mValues[index] = value;
        }
        else {
            // A negative search result is the complement of the insertion point: with keys [2, 5,
            // 9], key 7 gives -3, which flips to 2.
            index = index ^ -1;
            // Reusing a tombstoned slot at the insertion point keeps the keys sorted, since the
            // key there is larger and the one before it smaller. In the example, 7 replaces a
            // removed 9.
            if((index < this.mSize) && (this.mValues[index] == (SparseMap.TOMBSTONE))) {
                this.mKeys[index] = key;
                this.mValues[index] = value;
                return;
            }

            // Compacting only when full can avoid growing the arrays; the search is redone because
            // gc moves entries.
            if((this.mGarbage) && (this.mSize >= this.mKeys.length)) {
                this.gc();
                index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key) ^ -1;
            }

            if(this.mSize >= this.mKeys.length) {
                int capacity = ContainerHelpers.idealIntArraySize(this.mSize + 1);
                int[] newKeys = new int[capacity];
                Object[] newValues = new Object[capacity];
                System.arraycopy(this.mKeys, 0, newKeys, 0, this.mKeys.length);
                System.arraycopy(this.mValues, 0, newValues, 0, this.mValues.length);
                this.mKeys = newKeys;
                this.mValues = newValues;
            }

            if((this.mSize - index) != 0) {
                System.arraycopy(this.mKeys, index, this.mKeys, index + 1, (this.mSize - index));
                System.arraycopy(this.mValues, index, this.mValues, index + 1, (this.mSize - index));
            }

            this.mKeys[index] = key;
            this.mValues[index] = value;
            ++this.mSize;
        }
    }

    public int size() {
        if(this.mGarbage) {
            this.gc();
        }

        return this.mSize;
    }

    public int keyAt(int index) {
        if(this.mGarbage) {
            this.gc();
        }

        return this.mKeys[index];
    }

    public E valueAt(int index) {
        if(this.mGarbage) {
            this.gc();
        }

        return ((E)this.mValues[index]);
    }

    public int indexOfKey(int key) {
        if(this.mGarbage) {
            this.gc();
        }

        return ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
    }

    public void clear() {
        int size = this.mSize;
        Object[] values = this.mValues;
        int index;
        for(index = 0; index < size; ++index) {
            values[index] = null;
        }

        this.mSize = 0;
        this.mGarbage = false;
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop below sees only live entries; 28 characters per entry
        // is just the initial buffer estimate.
        if(this.size() <= 0) {
            return "{}";
        }

        StringBuilder builder = new StringBuilder(this.mSize * 28);
        builder.append('{');
        int index;
        for(index = 0; index < this.mSize; ++index) {
            if(index > 0) {
                builder.append(", ");
            }

            builder.append(this.keyAt(index));
            builder.append('=');
            Object value = this.valueAt(index);
            // A map stored inside itself prints as a label, which stops endless recursion.
            if(value != this) {
                builder.append(value);
            }
            else {
                builder.append("(this Map)");
            }
        }

        builder.append('}');
        return builder.toString();
    }
}
