/*
 * One ComposableLambda, created once when the class loads under a fixed integer key, wrapping the
 * import select screen content.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BreezeLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-420880152, false, SettingsScreenLambda.importSelectScreen);
}
