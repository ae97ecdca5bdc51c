/*
 * Builds an ordinal-indexed table that a switch over Lifecycle.Event uses, giving ON_START 1,
 * ON_RESUME 2, ON_PAUSE 3 and ON_STOP 4.
 */
package app.map2;

import androidx.lifecycle.Lifecycle;

/**
 * Switch indices for the Lifecycle.Event values the map view reacts to.
 */
public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized to every event, and unlisted events keep 0, which matches no case.
        int[] indices = new int[Lifecycle.Event.values().length];
        // Each constant is looked up in its own try, so a missing constant only skips that entry.
        try {
            indices[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Lifecycle.Event.ON_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = indices;
    }
}
