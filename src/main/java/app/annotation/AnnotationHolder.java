/*
 * Exposes one annotation manager through a public final field.
 */
package app.annotation;

public final class AnnotationHolder {
    public final AnnotationManager annotation;

    public AnnotationHolder(AnnotationManager annotationManager) {
        this.annotation = annotationManager;
    }
}
