package annotation

/**
 * Marks a class that is written to and read from JSON with [json.JsonCodec]; its field names are
 * the stored keys, so renaming a field orphans saved data.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonModel
