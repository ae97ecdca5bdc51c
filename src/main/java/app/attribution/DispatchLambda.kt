package app.attribution

import com.dalvoro.voyagerevealedandroid.R

// Single-argument lambda whose body is chosen by [kind].
internal class DispatchLambda(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {
    /**
     * The expected type of p1, receiver and extra depends on kind, and each branch casts them. A
     * mismatched argument throws ClassCastException. Every kind returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            15 -> {
                val text = p1 as String
                // Only text of exactly 19 characters marks the input valid. The text is stored
                // whatever its length.
                val isValidLength = text.length == 19
                val isValidState = extra as androidx.compose.runtime.MutableState<Boolean>
                isValidState.value = isValidLength
                (receiver as kotlin.jvm.internal.Ref.ObjectRef<String>).element = text
                return Unit
            }
            16 -> {
                val success = p1 as Boolean
                val dialogState = extra as androidx.compose.runtime.MutableState<Boolean>
                // The dialog closes on failure too; only success shows the toast and runs the
                // action.
                dialogState.value = false
                if (success) {
                    app.utils.ToastHelper.showToast(R.string.membership_redeem_success)
                    (receiver as () -> Unit).invoke()
                }
                return Unit
            }
            // The kinds no reached code constructs (Mapbox attribution, telemetry and style
            // internals, passport taps, settings, membership and badge list items, the cloud
            // server field, drawing helpers) are kept out of the build in
            // DispatchLambdaUnusedKinds.kt; the raw-points export is in app/export/RawPointsExporter.kt.
            else -> return Unit
        }
    }
}
