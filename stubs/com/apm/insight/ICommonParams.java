// Stand-in for ByteDance APM Insight's com.apm.insight.ICommonParams (not served here): the two
// members the app reads.
package com.apm.insight;

import java.util.Map;

public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getDeviceId();
}
