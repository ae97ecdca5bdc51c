/*
 * Accumulates errors in an atomic reference and delivers one terminal signal. addThrowable()
 * merges each new error into the stored one, and tryTerminateConsumer() swaps in the TERMINATED
 * marker, then reports completion or the collected error. After termination, further errors go to
 * ErrorHandler instead.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import core.CompletionObserver;
import errors.CombinedException;
import plugins.ErrorHandler;

/**
 * An error collector and terminator service.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {

    /**
     * Tries to terminate the consumer if there was any error reported through
     * addThrowable().
     *
     * @param consumer the consumer to terminate
     */
    public final void tryTerminateConsumer(CompletionObserver consumer) {
        Throwable ex = get();
        if (ex != ExceptionUtils.TERMINATED) {
            // getAndSet lets only one caller see the value from before termination, so the
            // consumer is signalled at most once, and later calls find TERMINATED and do nothing.
            ex = getAndSet(ExceptionUtils.TERMINATED);
        }
        if (ex == null) {
            consumer.onComplete();
        } else if (ex != ExceptionUtils.TERMINATED) {
            consumer.onError(ex);
        }
    }

    /**
     * Example: adding A to an empty collector stores A, and adding B then stores
     * CombinedException(A, B). Returns false only when the collector is already terminated.
     */
    public final boolean addThrowable(Throwable exception) {
        for (; ; ) {
            Throwable curr = get();
            if (curr == ExceptionUtils.TERMINATED) {
                ErrorHandler.onError(exception);
                return false;
            }
            Throwable next;
            if (curr == null) {
                next = exception;
            } else {
                next = new CombinedException(curr, exception);
            }

            // If the swap fails while the value is still curr, it is retried; if another thread
            // changed the value, the outer loop recomputes next from the new value.
            do {
                if (compareAndSet(curr, next)) {
                    return true;
                }
            } while (get() == curr);
        }
    }
}
