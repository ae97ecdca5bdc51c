// Stand-in for an internal class of ByteDance APM Insight (com.apm.insight, not served here),
// named as the app's decompiled crash code calls it: the default limit key and the name of the
// SDK's own log instance.
package com.apm.insight;

public class f_2 {
    public static Object b = "default";

    public static String k() {
        return "default";
    }
}
