package app.settings.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FogLambdas {
    /**
     * Four separate instances, each under its own key, all built in declaration order when the
     * class first loads.
     */
    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(-1596735829, false, DeleteIconContent.INSTANCE);
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(-2132163825, false, CloseIconComposable.INSTANCE);
    public static final ComposableLambda badgeContent = ComposableLambdaKt.composableLambdaInstance(-191818169, false, WifiAutoPauseHintComposable.INSTANCE);
    public static final ComposableLambda overlayContent = ComposableLambdaKt.composableLambdaInstance(-2059911306, false, SettingsScreenLambda.wifiPowerSavingSettingsScreen);
}
