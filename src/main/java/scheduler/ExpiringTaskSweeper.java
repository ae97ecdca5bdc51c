/*
 * Holds idle DelayedTasks in a queue until they expire. When a time unit is given, one background
 * thread runs run() every delayNanos. Each run removes tasks whose executeAt has passed and hands
 * them to tasks.g. EventLoopWorker takes tasks from the same queue and puts them back, so removal
 * and polling can race.
 */
package scheduler;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ExpiringTaskSweeper implements Runnable {

    public final long delayNanos;

    public final ConcurrentLinkedQueue<DelayedTask> queue;

    public final fg.a_2 tasks;

    public final mg.k_2 threadFactory;

    public final ScheduledExecutorService executor;

    public final ScheduledFuture<?> sweepFuture;

    public ExpiringTaskSweeper(long time, TimeUnit unit, mg.k_2 factory) {
        // A null unit gives a delay of 0 and no sweeping thread; 60 with SECONDS gives
        // 60,000,000,000 ns.
        this.delayNanos = unit != null ? unit.toNanos(time) : 0;
        this.queue = new ConcurrentLinkedQueue<DelayedTask>();
        this.tasks = new fg.a_2(0);
        this.threadFactory = factory;

        ScheduledExecutorService exec;
        ScheduledFuture<?> future;

        if (unit != null) {
            exec = Executors.newScheduledThreadPool(1, mg.h_2.c);
            // The first sweep comes one delay after construction, and each later one comes one
            // delay after the previous sweep ends.
            future = exec.scheduleWithFixedDelay(this, this.delayNanos, this.delayNanos, TimeUnit.NANOSECONDS);
        } else {
            exec = null;
            future = null;
        }
        this.executor = exec;
        this.sweepFuture = future;
    }

    @Override
    public void run() {
        if (!queue.isEmpty()) {
            long now = System.nanoTime();
            for (DelayedTask e : queue) {
                if (e.executeAt <= now) {
                    // remove must succeed first, so a task that EventLoopWorker polls at the same
                    // moment is not also passed to tasks.g.
                    if (queue.remove(e)) {
                        tasks.g(e);
                    }
                } else {
                    // Tasks are re-queued with now plus the same delay, so queue order is expiry
                    // order and the first unexpired task ends the scan.
                    break;
                }
            }
        }
    }
}
