/*
 * Keeps a Mapbox GeoJSON source that remembers its latest feature collection and data id, and
 * hands parsing to a shared background thread. updateGeoJson posts the wrapped data to the parser
 * handler when a style is attached and stores it in every case. attachStyle replays the stored
 * data, so updates made before attachment still reach the map.
 */
package app.geojson

import android.os.Handler
import android.os.HandlerThread
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.MapboxStyleManager
import com.tencent.mapsdk.internal.m4_2
import mapsource.BaseGeoJsonSource

internal class GeoJsonSource private constructor(config: SourceConfig) : BaseGeoJsonSource(config.sourceId) {
    private var geoJson: FeatureCollection? = null

    private var dataId: String? = ""
    private val parserHandler: Handler by lazy(HandlerProvider.ParserHandlerProvider)
    private val mainHandler: Handler by lazy(HandlerProvider.MainHandlerProvider)

    init {
        dataId = config.initialTag
        sourceProperties.value.putAll(config.properties)
        layerProperties.value.putAll(config.layerProperties)
    }

    companion object {
        /**
         * One parser thread is shared by all instances and is started when the companion object is
         * first initialized.
         */
        internal val parserThread: HandlerThread = HandlerThread("GEOJSON_PARSER", 0).apply {
            start()
        }
    }

    override fun getSourceType(): String = "geojson"

    override fun attachStyle(delegate: MapboxStyleManager) {
        super.attachStyle(delegate)
        geoJson?.let {
            updateGeoJson(it, dataId)
        }
    }

    fun updateGeoJson(geoJson: FeatureCollection, dataId: String?) {
        val geoJsonSourceData = if (geoJson is Geometry) {
            GeoJSONSourceData.valueOf(geoJson)
        } else {
            GeoJSONSourceData.valueOf(geoJson.features()!!)
        }
        val style = this.styleManager
        if (style != null) {
            // Clearing queued posts first means a burst of updates leaves only the newest one
            // waiting to run.
            parserHandler.removeCallbacksAndMessages(null)
            parserHandler.post(m4_2(
                style,
                this,
                dataId,
                geoJsonSourceData
            ))
        }
        this.geoJson = geoJson
        this.dataId = dataId
    }
}
