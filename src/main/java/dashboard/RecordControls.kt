package dashboard

/**
 * True while one of the dashboard's tools has the map (the dashboard is neither collapsed nor
 * showing its row of tools); the record screen then hides its controls.
 */
fun isGuideDismissed(state: DashboardState): Boolean =
    state != DashboardState.NORMAL && state != DashboardState.EXPANDED
