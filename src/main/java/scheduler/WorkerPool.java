/*
 * Builds a fixed array of size NewThreadWorkers up front, each with its own executor from the
 * shared thread factory; next starts at zero.
 */
package scheduler;

public final class WorkerPool {

    public final int size;

    public final NewThreadWorker[] workers;

    public long next;

    public WorkerPool(int size, mg.k_2 threadFactory) {
        this.size = size;
        this.workers = new NewThreadWorker[size];
        for (int i = 0; i < size; i++) {
            workers[i] = new NewThreadWorker(threadFactory);
        }
    }
}
