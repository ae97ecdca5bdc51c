/*
 * One ComposableLambda, created once at class load under a fixed integer key, wrapping the
 * language settings screen content.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FrostLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1552129228, false, SettingsScreenLambda.languageSettingsScreen);
}
