/*
 * Scheduler whose a() creates a new ScheduledWorker, each with its own single-thread executor from
 * one shared thread factory.
 */
package scheduler;

public final class NewThreadScheduler extends eg.g_2 {

    public static final mg.k_2 sharedThreadFactory;

    static {
        // Reads the rx3.newthread-priority system property, defaulting to normal priority, and
        // clamps it to 1..10, so 15 becomes 10.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx3.newthread-priority", Thread.NORM_PRIORITY)));
        sharedThreadFactory = new mg.k_2("RxNewThreadScheduler", priority, false);
    }

    public final mg.k_2 threadFactory;

    public NewThreadScheduler() {
        this.threadFactory = sharedThreadFactory;
    }

    @Override
    public eg.f_2 a() {
        return new ScheduledWorker(threadFactory);
    }
}
