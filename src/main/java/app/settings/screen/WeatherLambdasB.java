/*
 * One ComposableLambda, created at class load under a fixed integer key, that wraps the
 * third-party app data guide screen.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WeatherLambdasB {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-31150826, false, SettingsScreenLambda.thirdAppDataGuideScreen);
}
