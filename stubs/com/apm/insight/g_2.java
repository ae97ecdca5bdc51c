// Stand-in for an internal class of ByteDance APM Insight (com.apm.insight, not served here),
// named as the app's decompiled crash code calls it: the SDK's config (debug mode and upload
// addresses, all off/empty here), its id source and its ANR-info switch.
package com.apm.insight;

public class g_2 {
    public static final Config g = new Config();
    public static boolean u;

    private static final Ids ids = new Ids();

    public static Ids e() {
        return ids;
    }

    public static class Config {
        public boolean isDebugMode() {
            return false;
        }

        public String getLaunchCrashUploadUrl() {
            return "";
        }

        public String getJavaCrashUploadUrl() {
            return "";
        }

        public String getNativeCrashUploadUrl() {
            return "";
        }

        public String getFileUploadUrl() {
            return "";
        }
    }

    public static class Ids {
        /** The id part of a crash's unique key; the stand-in has no device id. */
        public String a() {
            return "";
        }
    }
}
