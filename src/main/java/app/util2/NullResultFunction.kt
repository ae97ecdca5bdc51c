package app.util2

/**
 * Shared zero-argument function that returns null on every call.
 */
object NullResultFunction: () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
