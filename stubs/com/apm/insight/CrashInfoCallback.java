// Stand-in for ByteDance APM Insight's com.apm.insight.CrashInfoCallback (not served here): the
// two callbacks the app invokes.
package com.apm.insight;

import java.io.File;
import java.util.List;

public interface CrashInfoCallback {
    List<File> crashFileList(CrashType type);

    void onFileUpload(List<File> files);
}
