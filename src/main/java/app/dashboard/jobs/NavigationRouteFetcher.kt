/*
 * Builds a direction request from WGS-84 points. The first and last points become from and to, and
 * the points between become waypoints joined by semicolons. Each point is converted to GCJ-02 and
 * written as comma-separated numbers.
 */
package app.dashboard.jobs

import api.ServiceProvider
import api.TransportModeNames
import result.ApiResult
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.NavigationTraceViewModel
import com.dalvoro.voyagerevealedandroid.http.model.TencentDirection
import location.wgs84ToGcj02

internal suspend inline fun NavigationRouteFetcher(
    points: List<DoubleArray>,
    viewModel: NavigationTraceViewModel
): ApiResult<TencentDirection> {
    val from = points[0].wgs84ToGcj02().joinToString(",")
    val to = points.last().wgs84ToGcj02().joinToString(",")
    val middle = points
        .drop(1).dropLast(1).joinToString(";", transform = PointArrayToText.DEFAULT)
    // The mode name is looked up by the view model's transportation value.
    return ServiceProvider.cartApi.requestDirection(
        TransportModeNames.names[viewModel.transportation.value],
        from,
        to,
        middle
    )
}
