/*
 * Pairs a Class with an optional value. Both constructors are private.
 */
package holder;

public final class ClassHolder {
    public final Class type;
    public Object value;

    /**
     * The second Class argument is not stored, so value stays null.
     */
    private ClassHolder(Class<?> type, Class<?> diff) {
        this.type = type;
    }

    private ClassHolder(Class<?> type, Object any) {
        this.type = type;
        this.value = any;
    }
}
