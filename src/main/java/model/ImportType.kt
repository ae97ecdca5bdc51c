package model

/**
 * What the data import reads. The route "data_import?type=" carries the ordinal, so the order of
 * the entries is part of the route.
 */
enum class ImportType {
    GPX,
    KML,
    CSV,
    FOG_MACHINE,
    LIFETIME_FOOTPRINTS,
    LING_GAN,
    VOYAGE_REVEALED,
    VOYAGE_REVEALED_CLOUD,
    DRAW_TRACE,
}
