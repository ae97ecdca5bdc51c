/*
 * Worker backed by a one-thread ScheduledThreadPoolExecutor. scheduleActual wraps the runnable in
 * an mg.m_2 tied to an optional parent. It submits the wrapper at once when the delay is zero or
 * less, and otherwise schedules it after the delay. The resulting future is handed to the wrapper
 * through a(f). dispose shuts the executor down once, after which a() returns ig.b_2.INSTANCE
 * without scheduling.
 */
package scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends eg.f_2 {

    public final ScheduledThreadPoolExecutor executor;

    public volatile boolean disposed;

    public ScheduledWorker(mg.k_2 threadFactory) {
        var executor = new ScheduledThreadPoolExecutor(1, threadFactory);
        executor.setRemoveOnCancelPolicy(mg.n_2.a);
        this.executor = executor;
    }

    @Override
    public final fg.b_2 a(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return ig.b_2.INSTANCE;
        }
        return scheduleActual(run, delay, unit, null);
    }

    @Override
    public final void b(lg.h_2 scheduleRunnable) {
        // A zero delay takes the submit path, so the null unit is never used.
        a(scheduleRunnable, 0, null);
    }

    public final mg.m_2 scheduleActual(Runnable run, long delay, TimeUnit unit, fg.a_2 parent) {
        var sr = new mg.m_2(run, parent);
        if (parent != null) {
            // When the parent returns false from a(sr), the wrapper is returned without reaching
            // the executor.
            if (!parent.a(sr)) {
                return sr;
            }
        }

        Future<?> f;
        try {
            // mg.m_2 must be a Callable, or this cast throws ClassCastException.
            @SuppressWarnings("unchecked") var callable = (Callable<Object>) sr;
            f = (delay <= 0L) ? executor.submit(callable) : executor.schedule(callable, delay, unit);
            sr.a(f);
        } catch (RejectedExecutionException ex) {
            if (parent != null) {
                parent.g(sr);
            }
            pg.a_2.a(ex);
        }

        return sr;
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
