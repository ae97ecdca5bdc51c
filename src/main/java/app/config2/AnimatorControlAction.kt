/*
 * Packages a start or stop of an IndicatorAnimator as a callable, with kind choosing the
 * operation.
 */
package app.config2

class AnimatorControlAction(
    private val owner: IndicatorAnimator,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.start()
                return
            }

            1 -> {
                owner.animator.start()
                return
            }

            else -> {
                // Other kinds cancel the owner and its inner animator, each only while it is
                // running.
                if (owner.isRunning) {
                    owner.cancel()
                }
                if (owner.animator.isRunning) {
                    owner.animator.cancel()
                }
            }
        }
    }
}
