/*
 * Writes and reads keyed fields in a Parcel where each field starts with an int length and an int
 * key, which lets a reader skip fields it does not want. beginField back-patches the previous
 * field's length once the next field begins. seekToField walks those headers forward from
 * readPosition and stops at endPosition. createChild opens a nested writer at the current data
 * position that shares the parent's three caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import collection.CompactMap;

public final class ParcelWriter extends BaseParcel {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public int readPosition;

    public final String indent;

    /**
     * Maps each key to the offset of its length placeholder; a repeated key overwrites the earlier
     * offset.
     */
    public final SparseIntArray positions;

    public int currentKey;
    public int peekedKey;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CompactMap(0), new CompactMap(0), new CompactMap(0));
    }

    public ParcelWriter(Parcel parcel, int startPosition, int endPosition, String indent, CompactMap setBranchA, CompactMap setBranchB, CompactMap setBranchC) {
        super(setBranchA, setBranchB, setBranchC);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.readPosition = startPosition;
        this.indent = indent;
        this.positions = new SparseIntArray();
        this.currentKey = -1;
        this.peekedKey = -1;
    }

    @Override
    public final ParcelWriter createChild() {
        Parcel parcelRef = this.parcel;
        int position = parcelRef.dataPosition();
        int d;
        if (this.readPosition == this.startPosition) {
            // A child made before any field was read is bounded by the parent's end; otherwise it
            // is bounded by the parent's read position.
            d = this.endPosition;
        } else {
            d = this.readPosition;
        }

        String indentStr = this.indent + "  ";
        CompactMap set1 = writeCache;
        CompactMap set2 = this.classCache;

        ParcelWriter subWriter = new ParcelWriter(parcelRef, position, d, indentStr, this.readCache, set1, set2);
        return subWriter;
    }

    // Walks the length-prefixed fields until the requested key is reached or passed
    @Override
    public final boolean seekToField(int targetKey) {
        for (; ; ) {
            if (this.readPosition >= this.endPosition) {
                return this.peekedKey == targetKey;
            } else if (this.peekedKey == targetKey) {
                return true;
            } else {
                String peekedStr = String.valueOf(this.peekedKey);
                String targetStr = String.valueOf(targetKey);
                // Keys are compared as strings, not numbers. Peeked 10 against target 2 compares
                // "10" with "2", which is smaller, so the walk goes on. The starting key -1 sorts
                // below any non-negative key.
                if (peekedStr.compareTo(targetStr) > 0) {
                    return false;
                } else {
                    int readPos = this.readPosition;
                    Parcel parcelRef = this.parcel;
                    parcelRef.setDataPosition(readPos);
                    int length = parcelRef.readInt();
                    this.peekedKey = parcelRef.readInt();
                    // The stored length counts from the length int itself, so this lands on the
                    // next field's header.
                    this.readPosition += length;
                }
            }
        }
    }

    // Patches the length of the previous field, then writes a placeholder length and the new key
    @Override
    public final void beginField(int newKey) {
        SparseIntArray pos = this.positions;
        Parcel parcelRef = this.parcel;
        int prevKey = this.currentKey;
        if (prevKey >= 0) {
            int startPos = pos.get(prevKey);
            int currentPos = parcelRef.dataPosition();
            parcelRef.setDataPosition(startPos);
            // For example, a field whose placeholder sits at 100 with the parcel now at 140 gets
            // length 40, which covers both header ints.
            int length = currentPos - startPos;
            parcelRef.writeInt(length);
            parcelRef.setDataPosition(currentPos);
        }

        this.currentKey = newKey;
        pos.put(newKey, parcelRef.dataPosition());
        parcelRef.writeInt(0);
        parcelRef.writeInt(newKey);
    }
}
