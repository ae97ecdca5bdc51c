/*
 * Single ComposableLambda, built once when the class loads under a fixed integer key, wrapping the
 * start record settings screen.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WeatherLambdasA {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-669233066, false, SettingsScreenLambda.startRecordSettingsScreen);
}
