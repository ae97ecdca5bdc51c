/*
 * Single ComposableLambda, built once when the class loads under a fixed integer key, wrapping the
 * area unit settings screen.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RainLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1645040421, false, SettingsScreenLambda.areaUnitSettingsScreen);
}
