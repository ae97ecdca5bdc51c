/*
 * Final class with no state, a private constructor and a public one that ignores its int.
 */
package app.zip;

public final class ZipUtil {
    private ZipUtil() {
    }

    public ZipUtil(int unused) {
        this();
    }
}
