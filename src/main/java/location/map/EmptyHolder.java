/*
 * Stateless singleton; the private constructor leaves INSTANCE as the only instance.
 */
package location.map;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();

    private EmptyHolder() {
    }
}
