package collection;

import androidx.collection.ArrayMap;

/**
 * A memory-saving map for the parcel caches, handed on to androidx.collection.
 */
public class CompactMap extends ArrayMap<Object, Object> {
    /**
     * The capacity only presizes the backing arrays; the map still grows past it.
     */
    public CompactMap(int capacity) {
        super(capacity);
    }
}
