/*
 * Two ComposableLambdas, each under its own fixed integer key and built in declaration order at
 * class load, wrapping the AttributionScope and SubtitleLambdas singletons.
 */
package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WeatherPreviewLambdas {
    public static final ComposableLambda titleContent = ComposableLambdaKt.composableLambdaInstance(758425813, false, AttributionScope.INSTANCE);
    public static final ComposableLambda subtitleContent = ComposableLambdaKt.composableLambdaInstance(1582554956, false, SubtitleLambdas.INSTANCE);
}
