/*
 * Packs many unrelated two-argument actions into one Function2, choosing the body by caseIndex and
 * casting target, p1 and p2 to the types that case expects. Cases 0 and 1 write preferences; cases
 * 2 to 4 and 7 push map settings; cases 5, 6 and 11 handle clicks given a Context and a
 * NavHostController; cases 8 and 9 build map objects; case 10 and the default case emit Compose
 * UI. A caseIndex paired with arguments of the wrong type throws ClassCastException. Cases 8 and 9
 * return the object they build.
 */
package com.dalvoro.voyagerevealedandroid.preference

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.attribution.DispatchLambda
import app.attribution.StateSetterAction
import app.cloudbackup.input.PasswordVisibilityIcon
import map.MapMode
import map.MapOptions
import app.map.atmosphere.AtmosphereHolder
import app.map.MapboxMapController
import app.map.fog.FogHolder
import app.map.state.MapHolder
import app.map.state.ValueSetter
import app.map.state.mapProjectionUpdate
import app.projection2.Projection2
import app.settings.screen.DataSource
import app.sysinfo.SystemInfoUtils
import app.utils.ToastHelper
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapView
import com.dalvoro.voyagerevealedandroid.R
import kotlinx.coroutines.launch
import location.WifiPowerSaving
import model.CoordSystem
import model.ImportType
import app.prefs.UserInfoPreferences
import app.prefs.UserSettingsPreferences

// 根据 caseIndex 选择要执行的逻辑
class PreferenceActionLambda(
val target: Any?,
val caseIndex: Int
) : Function2<Any, Any, Any?> {
override fun invoke(p1: Any, p2: Any): Any? = when (caseIndex) {
    0 -> with(target as UserSettingsPreferences) {
        // Stores p2, which must be a Boolean, under the key in p1.
        storage().putBoolean(p1 as String, p2 as Boolean)
    }


    1 -> with(target as UserInfoPreferences) {
        // The value is passed before the key, and any Number is widened, so an Int 3 is stored as
        // 3.0.
        storage().putDouble((p2 as Number).toDouble(), p1 as String)
    }

    2 -> {
        val mapHolder = p1 as MapHolder
        val newProjection = p2 as Projection2
        val projection = target as Projection2
        // Projection2.INITIAL is skipped, so only a concrete projection in target launches an
        // update on the map holder's coroutine scope.
        if (projection != Projection2.INITIAL) {
            mapHolder.scope.launch {
                mapProjectionUpdate(mapHolder, projection)
            }
        }
        Unit
    }

    3->{
        val mapHolder = p1 as MapHolder
        val atmosphereHolder = p2 as AtmosphereHolder
        // Applies the atmosphere held in target to the map.
        mapHolder.setAtmosphere(target as AtmosphereHolder)
        Unit
    }

    4->{
        val mapHolder = p1 as MapHolder
        val fogHolder = p2 as FogHolder
        // Applies the fog held in target to the map.
        mapHolder.setFog(target as FogHolder)
        Unit
    }

    5->{
        val context = p1 as Context
        val navController = p2 as NavHostController
        // Reads the current Wi-Fi SSID from the Context in target; a found SSID goes to
        // WifiPowerSaving.addSsid, and a null one shows a toast instead.
        val wifiSsid = WifiPowerSaving.currentSsid(target as Context)
        if (wifiSsid != null) {
            WifiPowerSaving.addSsid(wifiSsid)
        } else {
            ToastHelper.show(R.string.wifi_auto_pause_no_wifi)
        }
        Unit
    }

    6->{
        val context = p1 as Context
        val navController = p2 as NavHostController
        // target must be a no-argument callback, which runs directly.
        val onClickAction = target as () -> Unit
        onClickAction()
    }

    7->{
        val inputValueSetter = p1 as ValueSetter<*>
        val value = p2 as Value
        val newValue = target as Value
        // Pairs the Value in target with the setter in a DispatchLambda, then applies it from the
        // setter's own coroutine scope.
        val applyAction = DispatchLambda(11, newValue, inputValueSetter)
        inputValueSetter.scope.launch {
            inputValueSetter.applyMapValue(applyAction)
        }
        Unit
    }

    8->{
        // Only MapMode.SATELLITE selects the satellite style; every other mode falls back to the
        // default style.
        val mapStyle = (target as MapOptions).mapStyle.let {
            when(it) {
                MapMode.SATELLITE -> {
                    "mapbox://styles/sample-account/satellite-style"
                }
                else ->"mapbox://styles/sample-account/default-style"
            }
        }
        // Builds a MapStyle from the chosen style, with Projection2.NULL and null for every other
        // field.
        SystemInfoUtils.MapStyle(mapStyle, null, Projection2.NULL,null,null,null,null)
    }

    9->{
        val scope = p1 as DisposableEffectScope
        val mapView = p2 as MapView
        val mapboxMapController = target as MapboxMapController
        // Returns a disposable bound to the controller in target.
        MapboxMapController.MapViewDisposable(mapboxMapController)
    }

    10-> {
        // Shows the label resource of the CoordSystem held in target.
        Text(text = stringResource((target as CoordSystem).labelRes))
    }

    11 ->{
        val context =p1 as Context
        val navController =p2 as NavHostController
        val importType = target as ImportType
        // Maps the import type to its DataSource; any type without a match becomes UNKNOWN.
        val dataSource = when (importType) {
            ImportType.FOG_MACHINE -> DataSource.FOG_MACHINE
            ImportType.LIFETIME_FOOTPRINTS -> DataSource.LIFETIME_FOOTPRINTS
            ImportType.LING_GAN -> DataSource.LING_GAN
            else -> DataSource.UNKNOWN
        }

        val params = mutableListOf<String>()
        // The route carries the DataSource ordinal, which depends on declaration order; if
        // LING_GAN had ordinal 2, the route would be third_app_data_guide?type=2.
        params.add("type=${dataSource.ordinal}")

        val route = buildString {
            append("third_app_data_guide")
            // The ? and the &-joined parameters are appended only when params is non-empty; with
            // the single type entry, this always holds.
            if (params.isNotEmpty()) {
                append("?")
                append(params.joinToString("&"))
            }
        }
        navController.navigate(route)


    }
    else -> with(target as MutableState<*>) {
        // Remembers a StateSetterAction bound to the MutableState in target, so the click handler
        // is reused across recompositions; the icon is drawn from the same state.
        val onClick = remember { StateSetterAction(target, 22) }
        IconButton(onClick = onClick) {
            PasswordVisibilityIcon(target)
        }
    }
}

}
