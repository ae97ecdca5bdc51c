/*
 * Worker that borrows a pooled DelayedTask from an ExpiringTaskSweeper and runs its work on that
 * task's thread, recording each run in its own tasks. On creation it reuses a queued task or makes
 * and registers a new one, or uses mg.h_2.f when sweeper.tasks.e is set. On dispose it returns the
 * task to the sweeper's queue with a fresh expiry, either directly or through run() executed on
 * the task itself.
 */
package scheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventLoopWorker extends eg.f_2 implements Runnable {

    public final ExpiringTaskSweeper sweeper;

    public final fg.a_2 tasks;

    public final DelayedTask worker;

    public final AtomicBoolean disposed = new AtomicBoolean();

    public EventLoopWorker(ExpiringTaskSweeper sweeper) {
        this.sweeper = sweeper;
        this.tasks = new fg.a_2(0);
        DelayedTask w;
        if (sweeper.tasks.e) {
            w = mg.h_2.f;
        } else {
            // isEmpty and poll are separate steps, so another thread can take the last queued task
            // between them; the loop then checks again.
            for (; ; ) {
                if (sweeper.queue.isEmpty()) {
                    DelayedTask task = new DelayedTask(sweeper.threadFactory);
                    // A new task is also registered in sweeper.tasks, the same container that
                    // expired tasks are handed to.
                    sweeper.tasks.a(task);
                    w = task;
                    break;
                }
                DelayedTask task = sweeper.queue.poll();

                // another thread stole our extra worker?
                if (task == null) {
                    continue;
                }
                w = task;
                break;
            }
        }
        this.worker = w;
    }

    @Override
    public fg.b_2 a(Runnable run, long delay, TimeUnit unit) {
        // Once tasks.e is set, nothing more is scheduled and ig.b_2.INSTANCE is returned.
        if (tasks.e) {
            return ig.b_2.INSTANCE;
        }
        return worker.scheduleActual(run, delay, unit, tasks);
    }

    @Override
    public void dispose() {
        // compareAndSet lets only the first of several concurrent dispose calls return the task to
        // the pool.
        if (disposed.compareAndSet(false, true)) {
            tasks.dispose();

            if (mg.h_2.g) {
                // When mg.h_2.g is set, the return to the queue is scheduled on the task's own
                // thread and done by run().
                worker.scheduleActual(this, 0, TimeUnit.NANOSECONDS, null);
            } else {
                // put the worker back into the pool with a fresh expiry time
                worker.executeAt = System.nanoTime() + sweeper.delayNanos;
                sweeper.queue.offer(worker);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed.get();
    }

    @Override
    public void run() {
        // With a 60-second delay, executeAt becomes now plus 60,000,000,000 ns, and the sweeper
        // removes the task once that time has passed.
        worker.executeAt = System.nanoTime() + sweeper.delayNanos;
        sweeper.queue.offer(worker);
    }
}
