// Stand-in for ByteDance APM Insight's com.apm.insight.Npth (not served here). The stand-in
// catches no native crashes.
package com.apm.insight;

public class Npth {
    public static boolean hasCrashWhenNativeCrash() {
        return false;
    }
}
