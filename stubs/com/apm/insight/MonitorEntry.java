// Stand-in for ByteDance APM Insight's com.apm.insight.MonitorEntry (not served here): a monitor
// with its app id. The stand-in never registers one, so instances stays empty.
package com.apm.insight;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorEntry {
    public static Map<String, MonitorEntry> instances = new ConcurrentHashMap<>();

    private final String aid;

    public MonitorEntry(String aid) {
        this.aid = aid;
    }

    public String getAid() {
        return aid;
    }

    public JSONObject toJson(CrashType type, Object extra, boolean full) {
        JSONObject json = new JSONObject();
        try {
            json.put("aid", aid);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
