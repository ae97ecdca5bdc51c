/*
 * Single ComposableLambda, built once at class load under a fixed integer key, that wraps the
 * location settings screen content.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MistLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-498995974, false, SettingsScreenLambda.locationSettingsScreen);
}
