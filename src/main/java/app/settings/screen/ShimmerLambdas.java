/*
 * Single ComposableLambda, built at class load under a fixed integer key, wrapping the screen
 * rotate settings screen content.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShimmerLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(2125936278, false, SettingsScreenLambda.screenRotateSettingsScreen);
}
