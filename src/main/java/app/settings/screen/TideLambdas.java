/*
 * One ComposableLambda, created once at class load under a fixed integer key, wrapping the number
 * format settings screen content.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TideLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(749474852, false, SettingsScreenLambda.numberFormatSettingsScreen);
}
