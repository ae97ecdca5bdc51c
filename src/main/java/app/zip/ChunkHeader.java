/*
 * Immutable pairing of an int size with an okio ByteString, both fixed when the object is
 * constructed.
 */
package app.zip;

import okio.ByteString;

public final class ChunkHeader {
    public final ByteString data;
    public final int size;

    public ChunkHeader(int size, ByteString byteString) {
        this.size = size;
        this.data = byteString;
    }
}
