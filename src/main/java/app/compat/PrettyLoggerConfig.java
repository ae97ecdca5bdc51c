/*
 * Mutable settings with defaults: tag "PRETTY_LOGGER", method count 2, offset 0, thread info on
 * and no format strategy. PrettyLogger copies them when it is constructed.
 */
package app.compat;

import client.RequestOptions;

/**
 * Settings used to build a {@link PrettyLogger}.
 */
public final class PrettyLoggerConfig {

    public RequestOptions formatStrategy;

    public String tag = "PRETTY_LOGGER";

    public int methodCount = 2;

    public int methodOffset = 0;

    public boolean showThreadInfo = true;

    public PrettyLoggerConfig(int marker) {
        this();
    }

    private PrettyLoggerConfig() {
    }

}
