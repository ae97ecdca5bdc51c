package app.dashboard.jobs

import api.ApiRegistry
import api.TransportModeNames
import api.result.ApiResult
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.NavigationTraceViewModel
import com.dalvoro.voyagerevealedandroid.http.model.TencentDirection
import location.wgs84ToGcj02
import yg.r_2

internal suspend inline fun NavigationRouteFetcher(
    points: List<Point>,
    viewModel: NavigationTraceViewModel
): ApiResult<TencentDirection> {
    // Needs at least one point; with a single point, from and to are equal.
    val from = r_2.T1(wgs84ToGcj02(points[0]))
    val to = r_2.T1(wgs84ToGcj02(points.last()))
    // Interior points become semicolon-separated waypoints, empty when there are two or fewer
    // points.
    val middle = points
        .drop(1).dropLast(1).joinToString(";", transform = PointArrayToText.DEFAULT)
    return ApiRegistry.cartApi.value.requestDirection(
        TransportModeNames.names[viewModel.transportation.value],
        from,
        to,
        middle
    )
}
