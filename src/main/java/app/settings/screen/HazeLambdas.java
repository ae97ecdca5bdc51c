/*
 * One ComposableLambda, created once when the class loads under a fixed integer key, wrapping the
 * dark mode settings screen.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HazeLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(183409138, false, SettingsScreenLambda.darkModeSettingsScreen);
}
