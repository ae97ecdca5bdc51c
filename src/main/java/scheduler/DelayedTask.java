/*
 * A ScheduledWorker that also carries an executeAt time, starting at zero.
 */
package scheduler;

public final class DelayedTask extends ScheduledWorker {

    public long executeAt;

    public DelayedTask(mg.k_2 factory) {
        super(factory);
        this.executeAt = 0;
    }
}
