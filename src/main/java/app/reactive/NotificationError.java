/*
 * Serializable wrapper for an error signal. Two wrappers are equal when their errors are equal,
 * compared null-safely with Objects.equals, and the hash is taken from the wrapped error.
 */
package app.reactive;

import java.io.Serializable;
import java.util.Objects;

public final class NotificationError implements Serializable {

    public final Throwable error;

    public NotificationError(Throwable error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NotificationError) {
            NotificationError n = (NotificationError) obj;
            return Objects.equals(error, n.error);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return error.hashCode();
    }

    @Override
    public final String toString() {
        return "NotificationLite.Error[" + error + "]";
    }

}
