/*
 * Worker that runs all its tasks on one delegate NewThreadWorker, recording each in one of two
 * child containers. Delayed runs go through delayedTasks, and runs passed to b go through
 * immediateTasks with zero delay. Both children are passed to tasks through a(...). dispose sets
 * the flag once and disposes tasks, and the flag makes later scheduling calls return
 * ig.b_2.INSTANCE.
 */
package scheduler;

import java.util.concurrent.TimeUnit;

public final class CompositeWorker extends eg.f_2 {

    public final fg.a_2 tasks;

    public final fg.a_2 delayedTasks;

    public final fg.a_2 immediateTasks;

    public final NewThreadWorker delegate;

    public volatile boolean disposed;

    public CompositeWorker(NewThreadWorker delegate) {
        this.delegate = delegate;
        this.immediateTasks = new fg.a_2(1);
        this.delayedTasks = new fg.a_2(0);
        this.tasks = new fg.a_2(1);
        // Both child containers go to tasks here, so disposing tasks in dispose() reaches the work
        // they hold.
        tasks.a(immediateTasks);
        tasks.a(delayedTasks);
    }

    @Override
    public fg.b_2 a(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return ig.b_2.INSTANCE;
        }
        return delegate.scheduleActual(run, delay, unit, delayedTasks);
    }

    @Override
    public void b(lg.h_2 scheduleRunnable) {
        // Once disposed, the runnable is dropped without being scheduled.
        if (disposed) {
            ig.b_2 emptyDisposable = ig.b_2.INSTANCE;
        } else {
            // Zero milliseconds makes scheduleActual submit the run at once instead of scheduling
            // it.
            delegate.scheduleActual(scheduleRunnable, 0, TimeUnit.MILLISECONDS, immediateTasks);
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            tasks.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
