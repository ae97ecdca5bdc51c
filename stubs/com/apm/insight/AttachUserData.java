// Stand-in for ByteDance APM Insight's com.apm.insight.AttachUserData (not served here). The app
// only stores instances, so no members.
package com.apm.insight;

public interface AttachUserData {
}
