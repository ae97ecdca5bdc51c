/*
 * One ComposableLambda, created at class load under a fixed integer key, wrapping the general
 * settings screen content for reuse.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MoonLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1301573450, false, SettingsScreenLambda.generalSettingsScreen);
}
