// Stand-in for ByteDance APM Insight's com.apm.insight.log.ILog (not served here): the members the
// app calls on a log instance.
package com.apm.insight.log;

import java.util.List;

public interface ILog {
    void syncFlush();

    void asyncFlush();

    List<String> getFilesOfAllProcesses(long start, long end);
}
