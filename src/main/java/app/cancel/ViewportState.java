/*
 * Viewport status carrying a WebViewMonitorDataHandler, with equality and hashing based on that
 * handler.
 */
package app.cancel;

import app.install.duplicate.WebViewMonitorDataHandler;

import java.util.Objects;

public final class ViewportState extends ViewportStatus {
    public final WebViewMonitorDataHandler state;

    public ViewportState(WebViewMonitorDataHandler viewportState) {
        super(0);
        this.state = viewportState;
    }

    @Override
    public final boolean equals(Object obj) {
        // Handlers are compared by reference, so two states wrapping equal but distinct handler
        // objects are not equal.
        return (obj instanceof ViewportState) && ((ViewportState) obj).state == this.state;
    }

    @Override
    public final int hashCode() {
        // Equal states share the same handler reference, so they always hash alike.
        return Objects.hash(this.state);
    }

    @Override
    public final String toString() {
        return "ViewportStatus#State(state=" + this.state + ")";
    }
}
