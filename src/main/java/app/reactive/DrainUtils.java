package app.reactive;

import java.util.concurrent.atomic.AtomicInteger;

import core.CompletionObserver;

public final class DrainUtils {

    private DrainUtils() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Atomically increment the associated wip counter and, if it was zero,
     * try terminating the consumer.
     *
     * @param consumer the consumer to terminate
     * @param wip      the atomic counter for work-in-progress
     * @param error    the collected errors
     * @see ErrorCollector#tryTerminateConsumer(CompletionObserver)
     */
    public static void drain(CompletionObserver consumer, AtomicInteger wip, ErrorCollector error) {
        // Only the caller that moves wip from 0 runs termination. Later calls just increment, so
        // the consumer is signalled at most once through this path.
        if (wip.getAndIncrement() == 0) {
            error.tryTerminateConsumer(consumer);
        }
    }
}
