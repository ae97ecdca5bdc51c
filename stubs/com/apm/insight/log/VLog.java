// Stand-in for ByteDance APM Insight's com.apm.insight.log.VLog (not served here). The stand-in
// writes no log files: flushing does nothing, no files are listed and no named instance exists.
package com.apm.insight.log;

import java.util.ArrayList;
import java.util.List;

public class VLog {
    public static void flush() {
    }

    public static List<String> getLogFiles(long start, long end) {
        return new ArrayList<>();
    }

    public static ILog getInstance(String name) {
        return null;
    }
}
