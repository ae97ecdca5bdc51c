// Stand-in for an internal interface of ByteDance APM Insight (com.apm.insight, not served here),
// named as the app implements it. The app calls none of its members through it.
package com.apm.insight;

public interface d_2 {
}
