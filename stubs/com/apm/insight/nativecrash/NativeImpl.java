// Stand-in for ByteDance APM Insight's com.apm.insight.nativecrash.NativeImpl, a JNI bridge to the
// SDK's native library (not served here). Nothing native is loaded: the lock call does nothing,
// no header is read and no tombstone is dumped.
package com.apm.insight.nativecrash;

import java.io.File;

public class NativeImpl {
    public static void m(String lockPath) {
    }

    public static String readHeader(String path) {
        return null;
    }

    public static boolean dumpTombstone(File dir) {
        return false;
    }
}
