/*
 * Single ComposableLambda, built when the class loads under a fixed integer key, that wraps the
 * fog performance settings screen.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SunLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1039092352, false, SettingsScreenLambda.fogPerformanceSettingsScreen);
}
