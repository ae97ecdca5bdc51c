package app.state

internal class StateMatcher private constructor(
    private val stateKey: StateKey
) {

    // Both compared properties are always null, so any two instances are equal.
    override fun equals(other: Any?): Boolean {
        if (other !is StateMatcher) return false

        return null == null && null == null

    }

    override fun hashCode(): Int {
        // The hash is constant, which matches equals treating all instances alike.
        return null.hashCode()
    }
}
