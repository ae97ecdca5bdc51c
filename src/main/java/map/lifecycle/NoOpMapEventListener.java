/*
 * MapEventListener whose three callbacks do nothing; loading the class also builds a Companion
 * with argument 0.
 */
package map.lifecycle;

import holder.MapHolder;

public final class NoOpMapEventListener implements MapEventListener {
    @Override
    public final void initialize() {
    }

    @Override
    public final void onEvent(MapHolder mapHolder) {
    }

    @Override
    public final void onClear() {
    }

    static {
        new Companion(0);
    }
}
