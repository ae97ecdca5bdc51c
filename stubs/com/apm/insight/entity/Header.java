// Stand-in for ByteDance APM Insight's com.apm.insight.entity.Header (not served here): the common
// crash header, with the obfuscated names the app's decompiled crash code uses (b(long) builds
// it, a_6 is its JSON). It carries only the crash time.
package com.apm.insight.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Header {
    public JSONObject a_6 = new JSONObject();

    public static Header b(long crashTime) {
        Header header = new Header();
        try {
            header.a_6.put("crash_time", crashTime);
        } catch (JSONException ignored) {
        }
        return header;
    }
}
