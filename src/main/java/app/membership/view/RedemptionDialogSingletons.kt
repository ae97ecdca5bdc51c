package app.membership.view

import androidx.compose.runtime.Composable

/** The redemption dialog's fixed icon and placeholder slots. */
object RedemptionDialogSingletons {
    val closeIcon: @Composable () -> Unit = { RedemptionCloseIconLambda() }
    val clearIcon: @Composable () -> Unit = { RedemptionClearIconLambda() }
    val textPlaceholder: @Composable () -> Unit = { RedemptionTextPlaceholderLambda() }
}
