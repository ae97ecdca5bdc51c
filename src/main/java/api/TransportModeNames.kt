package api

/**
 * Route modes the backend's direction call takes (CartApi.requestDirection), indexed by
 * NavigationTraceViewModel.transportation: 0 walking, 1 driving, 2 cycling.
 */
object TransportModeNames {
    val names = listOf("walking", "driving", "bicycling")
}
