// Stand-in for ByteDance's com.bytedance.android.monitor.logger.MonitorLog (not served here): a
// debug line goes to the Android log; nothing is uploaded.
package com.bytedance.android.monitor.logger;

import android.util.Log;

public class MonitorLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
