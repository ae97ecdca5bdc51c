/*
 * Fetches a route for the given points on the IO dispatcher, then turns the first route's polyline
 * into WGS-84 coordinates for the view model. Both outcomes clear isFetchingDirection. An empty
 * route list or a failure shows the same toast and leaves the polyline unchanged. The polyline is
 * delta-encoded: the first pair is absolute, and each later pair is an offset in millionths of a
 * degree.
 */
package app.dashboard.jobs

import result.ApiFailure
import result.ApiSuccess
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.NavigationTraceViewModel
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import app.utils.ToastHelper
import io.FileUtils
import location.gcj02ToWgs84

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun FetchDirectionJob(
    points: List<DoubleArray>,
    viewModel: NavigationTraceViewModel
) {
    when (val result = FileUtils.withIo { NavigationRouteFetcher(points, viewModel) }) {
        is ApiSuccess -> {
            val direction = result.data
            viewModel.isFetchingDirection.value = false
            // A null direction is treated as having no routes, so it takes the toast path below.
            val routes = direction?.routes ?: emptyList()
            val routeCount = routes.size
            val firstRoutePolylineCount = routes.firstOrNull()?.polyline?.size ?: 0
            AppLogger.logDebug(
                "map",
                "fetchDirection finish: routes=$routeCount, polyline=$firstRoutePolylineCount"
            )

            if (routes.isEmpty()) {
                ToastHelper.show(R.string.navigation_trace_fetch_failed_api)
                return
            }

            viewModel.polylinePointList.value =
                routes[0].polyline?.let { polyline ->
                    if (polyline.size < 1) {
                        emptyList()
                    } else {
                        // The offsets build up on the raw values, and the WGS-84 conversion is
                        // applied only after the whole list is built.
                        val coord = ArrayList<LatLng>().apply {
                            add(
                                LatLng(
                                    polyline[0],
                                    polyline[1]
                                )
                            )
                            // Each pair adds to the previous point. For example, a latitude of
                            // 39.9 followed by a value of 1500 gives 39.9 + 0.0015 = 39.9015.
                            for (i in 2..<polyline.size step 2) {
                                add(
                                    LatLng(
                                        /* latitude = */ last().latitude + polyline[i] / 1_000_000.0,
                                        /* longitude = */ last().longitude + polyline[i + 1] / 1_000_000.0
                                    )
                                )
                            }
                        }.map { gcj02ToWgs84(it.latitude, it.longitude) }
                        coord
                    }
                } ?: emptyList()
        }

        is ApiFailure -> {
            viewModel.isFetchingDirection.value = false
            AppLogger.logInfo(
                "map",
                "fetchLocation failed: ${result.message}"
            )
            ToastHelper.show(R.string.navigation_trace_fetch_failed_api)
        }
    }
}
