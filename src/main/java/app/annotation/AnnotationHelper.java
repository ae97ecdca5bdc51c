/*
 * Empty helper class whose public constructor ignores its int argument.
 */
package app.annotation;

public final class AnnotationHelper {
    public AnnotationHelper(int marker) {
        this();
    }

    private AnnotationHelper() {}
}
