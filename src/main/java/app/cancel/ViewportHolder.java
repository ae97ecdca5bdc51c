/*
 * Immutable holder wrapping a single MapController2 reference, fixed at construction in the public
 * field state.
 */
package app.cancel;

public final class ViewportHolder {
    public final MapController2 state;

    public ViewportHolder(MapController2 mapController2) {
        this.state = mapController2;
    }
}
