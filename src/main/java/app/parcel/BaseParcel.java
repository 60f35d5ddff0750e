package app.parcel;

import collection.CompactMap;

/**
 * Base of the field-keyed parcel writers, holding the caches that child writers share.
 */
public abstract class BaseParcel {
    /**
     * The caches are passed in rather than created here, so a writer and the children it creates
     * can share one set of maps.
     */
    public final CompactMap readCache;
    public final CompactMap writeCache;
    public final CompactMap classCache;

    public BaseParcel(CompactMap readCache, CompactMap writeCache, CompactMap classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    /**
     * Each subclass decides how its child uses the shared caches.
     */
    public abstract BaseParcel createChild();

    // Moves to the field with the given key; false when a key that sorts after it as a decimal
    // string, or the end, comes first. A field whose length was left 0 is not stepped over, so a
    // seek for a key after such a field never returns.
    public abstract boolean seekToField(int key);

    public abstract void beginField(int key);
}
