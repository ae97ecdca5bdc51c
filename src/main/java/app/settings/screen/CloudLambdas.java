/*
 * One ComposableLambda, built once at class load under a fixed integer key, wrapping the about
 * screen content.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CloudLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1900691274, false, SettingsScreenLambda.aboutScreen);
}
