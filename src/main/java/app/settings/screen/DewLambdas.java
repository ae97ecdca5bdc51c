/*
 * Single ComposableLambda, created at class load under a fixed integer key, that wraps the
 * location interval settings screen.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DewLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-524442448, false, SettingsScreenLambda.locationIntervalSettingsScreen);
}
