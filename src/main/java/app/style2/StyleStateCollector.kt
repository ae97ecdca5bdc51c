/*
 * Handles each emitted value according to kind. Kinds 0 and 5 start a coroutine for each property
 * flow inside a session scope and record its job. Kind 1 applies the atmosphere snapshot and then
 * subscribes again with kind 0. Kinds 2 and 3 set the projection and the transition. Kind 4 sets
 * one terrain property, and any other kind forwards a point. owner, payload and value are cast
 * according to kind, so a mismatched combination throws ClassCastException at emit time.
 */
package app.style2

import app.atmosphere.AtmosphereHolder
import app.map3.StyleSourceCollector
import app.map3.TerrainSession
import app.mapstate.MapHolder
import app.mapstate.ResultCallback
import app.projection2.Projection2
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.StyleDataLoaded
import com.mapbox.maps.TransitionOptions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import location.map.GeometryHolder
import location.map.GeometryOwner

// Flow collector shared by several style appliers; [kind] selects what an emitted value does.
internal class StyleStateCollector(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Each value is a Pair of property name and its MutableStateFlow.
                val pair = value as Pair<*, *>
                val propertyName = pair.first as String
                val flow = pair.second as MutableStateFlow<*>
                val session = owner as StyleSession
                val map = payload as MapboxMap
                // Each property runs in its own coroutine, so emit returns without waiting on that
                // flow, and the job is recorded in session.jobs.
                val job = session.scope.launch {
                    StyleJob(flow, propertyName, map, session).collect()
                }
                session.jobs.add(job)
            }

            1 -> {
                val state = value as StyleDataLoaded
                val atmosphereSession = (owner as AtmosphereHolder).session
                val map = (payload as MapHolder).map

                // replayCache holds the values the flow has already emitted; when it is empty, the
                // bulk set is skipped and only the subscription below runs.
                val currentProperties = atmosphereSession.flow.replayCache
                if (currentProperties.isNotEmpty()) {
                    MapboxLogger.logD(
                        "AtmosphereStateApplier",
                        "Adding atmosphere: $atmosphereSession"
                    )
                    val props = HashMap<String, com.mapbox.bindgen.Value?>().apply {
                        // If two cached entries share a key, associate keeps the later one; for
                        // example, two "color" entries leave only the second.
                        putAll(currentProperties.associate { (key, value) -> key to value.value })
                    }
                    MapboxLogger.logD("AtmosphereStateApplier", "Setting all properties in one go: $props")
                    // All properties go to the map in one call, and an error is logged, not
                    // thrown.
                    map.setStyleAtmosphere(Value(props))
                        .onError { error -> MapboxLogger.logE("AtmosphereStateApplier", error) }
                        .onValue { MapboxLogger.logD("AtmosphereStateApplier", "Atmosphere set successfully") }
                }

                // Each StyleDataLoaded launches a further kind 0 collection, so the flow's items
                // must be name/flow pairs and atmosphereSession must also be a StyleSession.
                val job = atmosphereSession.scope.launch {
                    atmosphereSession.flow.collect(StyleStateCollector(0, atmosphereSession, map))
                }
                atmosphereSession.jobs.add(job)
            }

            2 -> {
                val state = value as StyleDataLoaded
                val map = owner as MapHolder
                val projection = payload as Projection2

                // Both outcomes go to ResultCallback instances built from the same projection, and
                // the second argument tells them apart.
                map.map.setStyleProjection(projection.value)
                    .onValue(ResultCallback(projection, 0))
                    .onError(ResultCallback(projection, 1))
            }

            3 -> {
                val state = value as StyleDataLoaded
                val map = owner as MapHolder
                val options = payload as TransitionOptions

                // The transition is set with no handling of the result.
                map.map.setStyleTransition(options)
            }

            4 -> {
                val currentProperties = value as com.mapbox.bindgen.Value
                val name = owner as String
                val map = payload as MapboxMap

                MapboxLogger.logD("TerrainStateApplier", "settingProperty: name=$name, value=$currentProperties ...")
                // value is a single Value for the terrain property named by owner, and a failure
                // is only logged.
                map.setStyleTerrainProperty(name, currentProperties)
                    .onValue { MapboxLogger.logD("TerrainStateApplier", "Terrain property $name set successfully to $currentProperties") }
                    .onError { error -> MapboxLogger.logE("TerrainStateApplier", error) }
            }

            5 -> {
                val pair = value as Pair<*, *>
                val name = pair.first as String
                val state = pair.second as MutableStateFlow<*>
                val session = owner as TerrainSession
                val map = payload as MapboxMap
                // This follows the kind 0 pattern, but each named state flow is collected by a
                // StyleSourceCollector under the TerrainSession scope.
                val job = session.scope.launch {
                    StyleSourceCollector(state, name, map).collect()
                }
                session.jobs.add(job)
            }

            else -> {
                // Every kind outside 0 to 5 lands here, and value must be a Point.
                val point = value as Point
                // The point is wrapped in a one-element array so it can be spread into the
                // onPointsUpdated vararg, and a null consumer means nothing is called.
                val points = arrayOf(point)
                payload as GeometryHolder
                (owner as GeometryOwner).consumer?.onPointsUpdated(*points, null)
            }
        }
    }
}
