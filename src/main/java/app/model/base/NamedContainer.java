/*
 * Base class pairing a name with a mutable list of untyped children, which is empty at
 * construction.
 */
package app.model.base;

import java.util.ArrayList;

public abstract class NamedContainer {
    public final String name;
    public final ArrayList<Object> children;

    public NamedContainer(String name) {
        this.name = name;
        this.children = new ArrayList<>();
    }
}
