/*
 * Holds one ActionBridge of type 0, built once when the class initializes and shared through a
 * static field.
 */
package app.hybrid;

import android.util.Pair;

import java.util.LinkedList;

public abstract class ServiceHolder {
    public final static ActionBridge sharedBridge = build();

    private static ActionBridge build()
    {
        final ActionBridge bridge = new ActionBridge(0);
        new Pair<>((long) 0, new LinkedList<>());
        new Pair<>((long) 0, new LinkedList<>());
        return bridge;
    }
}
