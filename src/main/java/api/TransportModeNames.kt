package api

/**
 * Route modes of [CartApi.requestDirection], indexed by the navigation trace's transportation
 * value: 0 walking, 1 driving, 2 cycling (the order its label shows).
 */
object TransportModeNames {
    val names: List<String> = listOf("walking", "driving", "bicycling")
}
