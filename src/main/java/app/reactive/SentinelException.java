/*
 * Marker throwable that skips stack capture; ExceptionUtils.TERMINATED uses it.
 */
package app.reactive;

public final class SentinelException extends Throwable {

    public SentinelException(String detailMessage) {
        super(detailMessage);
    }

    @Override
    public final Throwable fillInStackTrace() {
        // stackless
        return this;
    }
}
