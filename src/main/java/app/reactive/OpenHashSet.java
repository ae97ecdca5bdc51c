package app.reactive;

import disposables.DisposableHandle;

/**
 * A simple open-addressing hash set with linear probing.
 */
public final class OpenHashSet {

    public Object[] table;
    public int mask;
    public int size;
    public int threshold;

    /**
     * Add an object to this open-hash set.
     *
     * @param o the object to add, null is not allowed.
     */
    public final void add(DisposableHandle o) {
        // table length must be a power of two and mask equal to length - 1.
        Object[] a = table;
        int m = mask;
        // multiply by the golden-ratio constant and fold the high bits down
        int h = o.hashCode() * -1640531527;
        // Home slot. With mask 15, bits above the fourth are folded into the low bits before
        // masking.
        int pos = (h ^ h >>> 16) & m;
        Object curr = a[pos];
        if (curr != null) {
            if (curr.equals(o)) {
                // Duplicates by equals are ignored, so size does not change.
                return;
            }
            for (; ; ) {
                pos = (pos + 1) & m;
                curr = a[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(o)) {
                    return;
                }
            }
        }
        // The set is never full here, because it grows as soon as size reaches threshold.
        a[pos] = o;
        int s = size + 1;
        size = s;
        if (s >= threshold) {
            Object[] arr = table;
            int len = arr.length;
            // Doubles the capacity. Growing from 16 to 32 sets the threshold to (int) (32 * 0.75)
            // = 24.
            int newCapacity = len << 1;
            int newMask = newCapacity - 1;
            Object[] b = new Object[newCapacity];

            // Walks the old array from the end, moving exactly size entries. This relies on size
            // matching the non-null slots.
            while (s-- != 0) {
                while (arr[--len] == null) {
                    /*
                      Skip null entries.
                     */
                }
                int h1 = arr[len].hashCode() * -1640531527;
                int pos1 = (h1 ^ h1 >>> 16) & newMask;
                if (b[pos1] != null) {
                    do {
                        pos1 = (pos1 + 1) & newMask;
                    } while (b[pos1] != null);
                }
                b[pos1] = arr[len];
            }
            mask = newMask;
            threshold = (int) (newCapacity * 0.75f);
            table = b;
        }
    }

    /**
     * Removes the entry at index i, shifting later entries of its probe chain back into the hole.
     *
     * @param i the index of the entry to remove
     * @param m the mask of the array
     * @param a the array holding the entries
     */
    public final void backwardShift(int i, int m, Object[] a) {
        // i must hold a live entry, so size drops by one before the hole is filled.
        size--;
        for (; ; ) {
            int j = i + 1;
            for (; ; ) {
                j &= m;
                Object key = a[j];
                if (key == null) {
                    a[i] = null;
                    return;
                }
                int h = key.hashCode() * -1640531527;
                int k = (h ^ h >>> 16) & m;
                // A key moves into the hole only if its home slot k is not cyclically inside (i,
                // j]. With i=2, j=4: k=3 stays, k=1 moves. When the range wraps (j < i), k must
                // lie in (j, i].
                if (i <= j ? i >= k || k > j : i >= k && k > j) {
                    a[i] = key;
                    i = j;
                    break;
                }
                // Keys whose home lies after the hole stay put, and the scan continues down the
                // probe chain.
                j++;
            }
        }
    }

}
