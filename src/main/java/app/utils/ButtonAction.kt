package app.utils

/** The kind of haptic feedback a button press asks for (see app.haptic.rememberHaptic). */
enum class ButtonAction {
    TICK,
    REJECT,
    CONFIRM,
}
