/*
 * Serializable wrapper carrying a disposable handle as an opaque value, printed as
 * NotificationLite.Disposable[value].
 */
package app.reactive;

import java.io.Serializable;

import disposables.DisposableHandle;

public final class NotificationDisposable implements Serializable {

    public final Object value;

    public NotificationDisposable(DisposableHandle disposable) {
        this.value = disposable;
    }

    @Override
    public final String toString() {
        return "NotificationLite.Disposable[" + value + "]";
    }

}
