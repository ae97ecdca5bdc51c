/*
 * One ComposableLambda, created once at class load under a fixed integer key, that wraps the move
 * center settings screen.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShadowLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1553812712, false, SettingsScreenLambda.moveCenterSettingsScreen);
}
