package maplayer

/** Which point of a marker icon sits on the marker's position. */
enum class MarkerAnchor {
    CENTER,
    TOP,
    BOTTOM,
}
