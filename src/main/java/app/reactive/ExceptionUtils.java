package app.reactive;

public final class ExceptionUtils {

    /**
     * The marker exception instance to indicate a terminated state; don't report it.
     */
    public static final SentinelException TERMINATED =
            new SentinelException("No further exceptions");

    private ExceptionUtils() {
        // Throws even if called reflectively, so no instance can exist.
        throw new IllegalStateException("No instances!");
    }

    /**
     * Throws the exception if it is an Error, otherwise returns it as a RuntimeException.
     *
     * @param t the Throwable to convert, not null
     * @return the RuntimeException itself or a RuntimeException wrapping it
     */
    public static RuntimeException rethrowAsRuntime(Throwable t) {
        if (t instanceof Error) {
            // Errors are always rethrown, never returned or wrapped.
            throw (Error) t;
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        // Checked throwables are wrapped. RuntimeExceptions come back as the same instance.
        return new RuntimeException(t);
    }

    public static NullPointerException nullValueException(String details) {
        // details must not be null, because concat is called on it.
        return new NullPointerException(details.concat(" Null values are generally not allowed in 3.x operators and sources."));
    }

}
