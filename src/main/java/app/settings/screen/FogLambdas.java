package app.settings.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class FogLambdas {
    /**
     * Four separate instances, each under its own key, all built in declaration order when the
     * class first loads. The icon and hint objects are no (Composer, Int) functions themselves, so
     * each is wrapped in one that calls its compiled invoke.
     */
    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(-1596735829, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { DeleteIconContent.INSTANCE.invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(-2132163825, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { CloseIconComposable.INSTANCE.invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambda badgeContent = ComposableLambdaKt.composableLambdaInstance(-191818169, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { WifiAutoPauseHintComposable.INSTANCE.invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambda overlayContent = ComposableLambdaKt.composableLambdaInstance(-2059911306, false, SettingsScreenLambda.wifiPowerSavingSettingsScreen);
}
