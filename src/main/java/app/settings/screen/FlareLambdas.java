/*
 * One ComposableLambda, created at class load under a fixed integer key, that wraps the screen-on
 * settings screen content.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FlareLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1270800242, false, SettingsScreenLambda.screenOnSettingsScreen);
}
