// Stand-in for ByteDance APM's com.bytedance.apm.config.SlardarConfigManagerImpl (not served
// here). No remote config is fetched, so every switch reads as off.
package com.bytedance.apm.config;

public class SlardarConfigManagerImpl {
    public boolean getMetricTypeSwitch(String metricsName) {
        return false;
    }

    public boolean getLogTypeSwitch(String logType) {
        return false;
    }

    public boolean getServiceSwitch(String serviceName) {
        return false;
    }
}
