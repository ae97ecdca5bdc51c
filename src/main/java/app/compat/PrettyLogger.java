/*
 * Writes messages to the platform log. log() sends one message with a fallback tag, and logLines()
 * splits a message on the system line separator and passes each piece to log() behind a
 * box-drawing prefix. Settings are copied once from a PrettyLoggerConfig at construction, so later
 * changes to that config have no effect.
 */
package app.compat;

import android.util.Log;

import java.util.Objects;

import client.RequestOptions;

/**
 * Writes messages to logcat, one prefixed line at a time.
 */
public final class PrettyLogger {

    public final int methodCount;

    public final int methodOffset;

    public final boolean showThreadInfo;

    public final RequestOptions formatStrategy;

    public final String tag;

    public PrettyLogger(PrettyLoggerConfig builder, int marker) {
        this(builder);
    }

    private PrettyLogger(PrettyLoggerConfig builder) {
        Objects.requireNonNull(builder);

        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        showThreadInfo = builder.showThreadInfo;
        formatStrategy = builder.formatStrategy;
        tag = builder.tag;
    }


    /**
     * A null tag is logged as "NO_TAG". A null message, or a config without a format strategy,
     * throws NullPointerException.
     */
    public final void log(int priority, String onceOnlyTag, String message) {
        Objects.requireNonNull(message);
        Objects.requireNonNull(formatStrategy);

        Log.println(priority, onceOnlyTag == null ? "NO_TAG" : onceOnlyTag, message);
    }

    /**
     * The separator is used as a regular expression. Example: with "\n", the message "a\nb" logs
     * "│ a" and then "│ b".
     */
    public final void logLines(int priority, String tag, String message) {
        Objects.requireNonNull(message);
        String[] lines = message.split(System.getProperty("line.separator"));
        for (String line : lines) {
            log(priority, tag, "│ " + line);
        }
    }
}
