package model

/** Where imported points come from; decides the reveal step budget between points. */
enum class ImportType {
    GPX,
    KML,
    LIFETIME_FOOTPRINTS,
    DRAW_TRACE,
}
