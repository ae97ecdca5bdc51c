/*
 * Empty utility class whose public constructor ignores its int argument.
 */
package app.annotation;

public final class AnnotationUtils {
    public AnnotationUtils(int marker) {
        this();
    }

    private AnnotationUtils() {}
}
