// Stand-in for ByteDance APM Insight's com.apm.insight.CrashType (not served here): the crash
// kinds the app names, each with its lower-case name, which toString() also gives.
package com.apm.insight;

public enum CrashType {
    ALL("all"), LAUNCH("launch"), JAVA("java"), CUSTOM_JAVA("custom_java"), NATIVE("native"), ANR("anr"), DART("dart");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
