package location

/** Signal quality of the latest fix, from its accuracy (see classify). */
enum class GpsState {
    NONE,
    BAD,
    NORMAL,
    GOOD,
}
