/*
 * Holds the seven attribution composable lambdas as static singletons. They are built once during
 * class initialization from the enum-like values of AttributionLambda and TextButtonLambda.
 */
package app.attribution;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * Each instance is created with its own fixed integer key and false as the second argument. A
     * new entry needs a key that none of the others use.
     */
    public static final ComposableLambda attributionTitle = ComposableLambdaKt.composableLambdaInstance(-1083331676, false, app.attribution.AttributionLambda.ATTRIBUTION_TITLE);
    public static final ComposableLambda attributionError = ComposableLambdaKt.composableLambdaInstance(1202312257, false, app.attribution.AttributionLambda.ATTRIBUTION_ERROR);
    /**
     * The three button lambdas come from TextButtonLambda, while the title, error, label and menu
     * come from AttributionLambda.
     */
    public static final ComposableLambda acceptButton = ComposableLambdaKt.composableLambdaInstance(-391191994, false, app.attribution.TextButtonLambda.ACCEPT_BUTTON);
    public static final ComposableLambda declineButton = ComposableLambdaKt.composableLambdaInstance(-1173342979, false, app.attribution.TextButtonLambda.DECLINE_BUTTON);
    public static final ComposableLambda moreInfoButton = ComposableLambdaKt.composableLambdaInstance(1702300286, false, app.attribution.TextButtonLambda.MORE_INFO_BUTTON);
    public static final ComposableLambda attributionLabel = ComposableLambdaKt.composableLambdaInstance(-305240107, false, app.attribution.AttributionLambda.ATTRIBUTION_LABEL);
    public static final ComposableLambda attributionMenu = ComposableLambdaKt.composableLambdaInstance(979822422, false, app.attribution.AttributionLambda.ATTRIBUTION_MENU);
}
