/*
 * Abstract viewport status whose constructor passes the ignored int argument up to ViewportStatus.
 */
package app.cancel;

public abstract class ActiveViewportStatus extends ViewportStatus {
    protected ActiveViewportStatus() {
        super(0);
    }
}
