/*
 * Holds one shared ByteString constant, decoded from hex once when the class first loads.
 */
package app.zip;

import okio.ByteString;

public abstract class ZipConstants {
    public static final ByteString MARKER;

    static {
        MARKER = ByteString.Companion.decodeHex("000000ffff");
    }
}
