/*
 * Singleton marker for a completion signal, with fixed text.
 */
package app.reactive;

public enum NotificationComplete {
    COMPLETE;

    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }

}
