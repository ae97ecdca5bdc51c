package dashboard

/** Which dashboard panel is open over the map. */
enum class DashboardState {
    NORMAL,
    EXPANDED,
}
