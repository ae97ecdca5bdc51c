/*
 * Single ComposableLambda, built once at class load under a fixed integer key, wrapping the
 * permission management screen content.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EchoLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1847809018, false, SettingsScreenLambda.permissionManagementScreen);
}
