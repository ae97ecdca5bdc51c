package app.state

internal class StateMatcher private constructor(
    private val stateKey: StateKey
) {

    // Two instances are equal when their state keys are equal.
    override fun equals(other: Any?): Boolean {
        if (other !is StateMatcher) return false

        return stateKey == other.stateKey

    }

    override fun hashCode(): Int {
        // The hash is derived from the state key, which matches equals.
        return stateKey.hashCode()
    }
}
