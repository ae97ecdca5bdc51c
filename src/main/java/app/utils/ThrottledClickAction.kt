package app.utils

// Shared by all throttled click actions, so a click anywhere blocks other clicks within the debounce window
private var lastClickTime = 0L

class ThrottledClickAction(
    private val debounceDurationMillis: Long,
    private val clickAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastClick = currentTime - lastClickTime

        // The comparison is strict, so a click exactly debounceDurationMillis later is dropped.
        // Only accepted clicks restart the window.
        if (timeSinceLastClick > debounceDurationMillis) {
            lastClickTime = currentTime
            clickAction.invoke()
        }
    }
}
