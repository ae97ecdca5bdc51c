/*
 * A ScheduledWorker subclass that only passes the thread factory through.
 */
package scheduler;

public final class NewThreadWorker extends ScheduledWorker {

    public NewThreadWorker(mg.k_2 factory) {
        super(factory);
    }
}
