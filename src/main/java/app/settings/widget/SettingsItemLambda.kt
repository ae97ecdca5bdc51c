/*
 * Captures a title, a fingerprint flag and an optional biometric value, and passes them to
 * SettingsPageHandler.BottomTipView when invoked in composition.
 */
package app.settings.widget

import androidx.compose.runtime.Composable

class SettingsItemLambda(
    private val cardKind: Int,
    private val title: String,
    private val hasFingerprint: Boolean,
    private val supportedBiometricAuth: Int?
) {

    @Composable
    operator fun invoke() {
        SettingsPageHandler.BottomTipView(title, hasFingerprint, supportedBiometricAuth)
    }
}
