/*
 * Single ComposableLambda, built at class load under a fixed integer key, that wraps the map style
 * settings screen content.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GlowLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(710093050, false, SettingsScreenLambda.mapStyleSettingsScreen);
}
