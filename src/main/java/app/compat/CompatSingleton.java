/*
 * Shares one kind-0 adapter, created when the class loads, holding an empty list.
 */
package app.compat;

public final class CompatSingleton {
    public static final CompatAdapter instance = new CompatAdapter();

    private CompatSingleton() {}
}
