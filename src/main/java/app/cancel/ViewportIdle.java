/*
 * Singleton idle status: the private constructor makes IDLE the only instance, so identity
 * comparison is enough to detect it.
 */
package app.cancel;

public final class ViewportIdle extends ViewportStatus {
    public static final ViewportIdle IDLE = new ViewportIdle();

    private ViewportIdle() {
        super(0);
    }

    @Override
    public final String toString() {
        return "ViewportStatus#Idle";
    }
}
