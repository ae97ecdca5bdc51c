// Stand-in for ByteDance APM's com.bytedance.apm.insight.ApmInsightInitConfig (not served here).
// Start monitoring is off.
package com.bytedance.apm.insight;

public class ApmInsightInitConfig {
    public boolean enableStartMonitor() {
        return false;
    }
}
