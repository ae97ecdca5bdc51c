// Stand-in for ByteDance APM Insight crash reporting (com.apm.insight.MonitorCrash), which no
// reachable registry serves. init() accepts any config; nothing is collected or uploaded. Only
// the members the app calls.
package com.apm.insight;

import android.content.Context;

public class MonitorCrash {
    private final Config config;

    private MonitorCrash(Config config) {
        this.config = config;
    }

    /**
     * The Context is never used and no crash handler is installed, so no crash is caught, whereas
     * the real init sets up crash capture for the app.
     */
    public static MonitorCrash init(Context context, Config config) {
        return new MonitorCrash(config);
    }

    /** Starts reporting; the stand-in uploads nothing. */
    public void start() {
    }

    public static class Config {
        private final Builder builder;

        private Config(Builder builder) {
            this.builder = builder;
        }

        public static Builder app(String appId) {
            return new Builder(appId);
        }

        public static class Builder {
            private final String appId;
            private String token;
            private Object dynamicParams;
            private ExitType exitType;
            private boolean enableApmPlusLog;
            private boolean autoStart = true;
            private boolean debugMode;

            private Builder(String appId) {
                this.appId = appId;
            }

            public Builder token(String token) {
                this.token = token;
                return this;
            }

            public Builder dynamicParams(Object params) {
                this.dynamicParams = params;
                return this;
            }

            public Builder exitType(ExitType exitType) {
                this.exitType = exitType;
                return this;
            }

            public Builder enableApmPlusLog(boolean enable) {
                this.enableApmPlusLog = enable;
                return this;
            }

            public Builder autoStart(boolean autoStart) {
                this.autoStart = autoStart;
                return this;
            }

            public Builder debugMode(boolean debugMode) {
                this.debugMode = debugMode;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
