/*
 * Builds a point Feature from [latitude, longitude] coordinates and hands ra.e_2 of it to
 * featureSource.z; the coroutine scope is unused.
 */
package app.map

import com.mapbox.geojson.Feature
import kotlinx.coroutines.CoroutineScope

class AddFeatureCoroutine(
    private val featureSource: sa.g_2,
    private val coordinates: DoubleArray
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val feature: Feature = Feature.fromGeometry(coordinates.toPoint())
        featureSource.z(ra.e_2(feature))
    }
}
