/*
 * One ComposableLambda, created once at class load under a fixed integer key, wrapping the haptic
 * feedback settings screen content.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class StormLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(2126100908, false, SettingsScreenLambda.hapticFeedbackSettingsScreen);
}
