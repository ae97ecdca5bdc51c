/*
 * One ComposableLambda, created once when the class loads under a fixed integer key, wrapping the
 * dashboard guide settings screen.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SkyLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1763747220, false, SettingsScreenLambda.dashboardGuideSettingsScreen);
}
