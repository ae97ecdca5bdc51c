package app.gps

/** What the my-location button shows: no fix yet, map moved away, marker shown or hidden. */
enum class MyLocationState {
    NO_LOCATION,
    NOT_CENTER,
    SHOWING_MARKER,
    HIDING_MARKER,
}
