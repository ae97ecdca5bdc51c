/*
 * Single ComposableLambda, built once at class load under a fixed integer key, that wraps the
 * contact us screen.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SnowLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1528160470, false, SettingsScreenLambda.contactUsScreen);
}
