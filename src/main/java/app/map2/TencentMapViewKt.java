/*
 * Hosts a Tencent MapView in Compose. TencentMapView shows nothing until privacy agreement reads
 * true. After that it remembers a single MapView, launches effects that get the controller,
 * options, camera params and content, embeds the view with AndroidView, and calls
 * MapViewLifecycle. MapViewLifecycle remembers an observer for each MapView and passes it, with
 * the current Lifecycle, to a DisposableEffect. Both functions register a restart lambda that
 * calls them again with the same arguments when recomposition is needed.
 */
package app.map2;

import android.content.Context;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.h0_2;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.dalvoro.voyagerevealedandroid.business.main.manager.UserAgreePrivacyManager;
import com.dalvoro.voyagerevealedandroid.manager.AppLogger;

import app.map.compose.LifecycleObserverEffect;
import app.main.compose.ComposableDispatch;

import backup.BackupExporter;

import coroutines.Unit;

import kotlin.jvm.functions.Function2;

import map.MapCameraParams;
import map.MapOptions;

/**
 * Composables hosting the Tencent MapView and binding it to the surrounding lifecycle.
 */
public abstract class TencentMapViewKt {

    public static final void MapViewLifecycle(MapView mapView, Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(-598288995);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-598288995, $changed, -1, "com.dalvoro.voyagerevealedandroid.map.tencent.MapViewLifecycle (TencentMapView.kt:80)");
        }
        composer.startReplaceableGroup(-685219465);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-685219465, 8, -1, "com.dalvoro.voyagerevealedandroid.map.tencent.rememberMapLifecycleObserver (TencentMapView.kt:94)");
        }
        composer.startReplaceableGroup(335152772);
        boolean invalid = composer.changed(mapView);
        Object remembered = composer.rememberedValue();
        // Because of changed(mapView), the observer is rebuilt when a different MapView arrives;
        // otherwise the remembered one survives recompositions.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new androidx.core.view.r_2(mapView, 4);
            composer.updateRememberedValue(remembered);
        }
        h0_2 observer = (h0_2) remembered;
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        Lifecycle lifecycle = composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()).getLifecycle();
        // The effect is keyed on the lifecycle, so it is disposed and run again if
        // LocalLifecycleOwner supplies a different Lifecycle.
        EffectsKt.DisposableEffect(lifecycle, new LifecycleObserverEffect(lifecycle, observer, 2), composer, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing read in this scope can trigger recomposition,
        // and then no restart lambda is registered.
        ScopeUpdateScope it = composer.endRestartGroup();
        if (it != null) {
            it.updateScope(new ComposableDispatch(mapView, $changed, 14));
        }
    }

    public static final void TencentMapView(TencentOverlayMap controller, Modifier modifier, MapOptions mapOptions, MapCameraParams cameraParams, Function2 compositeContent, Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(154032699);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(154032699, $changed, -1, "com.dalvoro.voyagerevealedandroid.map.tencent.TencentMapView (TencentMapView.kt:39)");
        }
        // nothing is shown until the user has agreed to the privacy terms
        if (!(Boolean) BackupExporter.collectAsState(UserAgreePrivacyManager.INSTANCE.getAgreedReady(), composer).getValue()) {
            // The early return still has to end the trace and the restart group opened above, or
            // the composer's groups would be unbalanced. Because the agreement State was read,
            // this scope recomposes through the registered lambda when it changes.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
            if (scopeUpdateScope != null) {
                scopeUpdateScope.updateScope(new OverlayComposableLambda(controller, modifier, mapOptions, cameraParams, compositeContent, $changed, 0));
            }
            return;
        }
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composer.startReplaceableGroup(-1329905614);
        Object remembered = composer.rememberedValue();
        // No key is used, so the MapView and its log line are created once, when this call first
        // enters composition, and reused after that.
        if (remembered == Composer.Companion.getEmpty()) {
            AppLogger.log("map", "create tencent mapview");
            remembered = new MapView(context, new TencentMapOptions());
            composer.updateRememberedValue(remembered);
        }
        MapView mapView = (MapView) remembered;
        composer.endReplaceableGroup();
        Unit key = Unit.INSTANCE;
        // Keyed on the constant Unit, this effect launches once on entering composition; later
        // mapOptions or cameraParams values do not relaunch it.
        EffectsKt.LaunchedEffect(key, new MapViewEffectLambda(controller, mapView, mapOptions, cameraParams, null), composer, 70);
        // This effect is also keyed on Unit, so its dispose runs only when this composable leaves
        // composition.
        EffectsKt.DisposableEffect(key, new androidx.lifecycle.l_2(controller, 16), composer, 6);
        // The mask 0x70 keeps bits 4 to 6 of $changed, which hold the modifier's change state, the
        // second parameter here as well as in AndroidView. The trailing 4 marks AndroidView's
        // third parameter as defaulted.
        AndroidView_androidKt.AndroidView(new androidx.lifecycle.l_2(mapView, 17), modifier, null, composer, $changed & 0x70, 4);
        MapViewLifecycle(mapView, composer, 8);
        // This returns a reference to the current composition that a sub-composition can use as
        // its parent.
        CompositionContext compositionContext = ComposablesKt.rememberCompositionContext(composer, 0);
        // compositeContent is the fifth parameter, so its bits sit at 13 to 15; shifting by 12 and
        // masking with 0xE moves them to the first slot.
        State content = SnapshotStateKt.rememberUpdatedState(compositeContent, composer, $changed >> 12 & 0xE);
        // The effect runs only once, so it gets content as a State, through which it can read the
        // latest compositeContent and not only the first lambda.
        EffectsKt.LaunchedEffect(key, new MapContentEffectLambda(mapView, compositionContext, content, null), composer, 70);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope it2 = composer.endRestartGroup();
        if (it2 != null) {
            it2.updateScope(new OverlayComposableLambda(controller, modifier, mapOptions, cameraParams, compositeContent, $changed, 1));
        }
    }
}
