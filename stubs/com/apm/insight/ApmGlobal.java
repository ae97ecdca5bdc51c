// Stand-in for ByteDance APM Insight's com.apm.insight.ApmGlobal (not served here): the app
// context the SDK keeps, set by MonitorCrash.init.
package com.apm.insight;

import android.content.Context;

public class ApmGlobal {
    public static Context appContext;
}
