/*
 * Counts calls per string key in a shared map and reports when a key's count has reached its
 * limit; checkAll first exports a record's JSON when its key fails validation, swallowing any
 * error.
 */
package app.ratelimit;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.json.JsonUtils;
import backup.AppInfo;
import backup.BackupExporter;
import backup.SessionRecord;

public abstract class RateLimiter {
    public static final ConcurrentHashMap counters = new ConcurrentHashMap();

    public static boolean checkAll(Object arg) {
        if (arg == null) {
            arg = com.apm.insight.f_2.b;
        }
        int count = AppInfo.count;
        try {
            String key = JsonUtils.toJson(arg);
            if (!SessionRecord.isValid(key)) {
                JSONObject json = ((SessionRecord) SessionRecord.records.get(key)).json;
                if (json != null) {
                    BackupExporter.export(json, 100, "error_module", "all_limit");
                }
            }
        } catch (Throwable ignored) {
        }
        // Every call counts against this fixed key with limit 100, whether or not anything was
        // exported.
        return RateLimiter.tryAcquire("ensure_all", 100L);
    }

    // Counts one more call for the key; true once the earlier calls have reached the limit.
    public static synchronized boolean tryAcquire(String s, long limit) {
        if (s == null) {
            return false;
        }
        ConcurrentHashMap map = RateLimiter.counters;
        Long count = (Long) map.get(s);
        if (count == null) {
            count = 0L;
        }
        map.put(s, count + 1L);
        // With limit 100, calls 1 to 100 see counts 0 to 99 and return false; call 101 sees 100
        // and returns true.
        return (long) count >= limit;
    }
}
