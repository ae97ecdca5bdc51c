/*
 * Holds one shared ComposableLambda that wraps the pager content lambda, created once at class
 * load under a fixed integer key.
 */
package app.main.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UiLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1505608418, false, PagerContentLambdaKt.getPagerContentLambda());
}
