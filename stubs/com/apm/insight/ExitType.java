// Stand-in for ByteDance APM Insight's com.apm.insight.ExitType (not served here). Only the
// constant the app uses.
package com.apm.insight;

public enum ExitType {
    EXCEPTION
}
