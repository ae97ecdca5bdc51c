package model

/**
 * What the data export writes: CSV and GPX point lists, the Fog Machine zip (.fwss) and the app's
 * own snapshot (.vrss). The route "data_export?type=" carries the ordinal.
 */
enum class ExportType {
    CSV,
    GPX,
    FOG_MACHINE,
    VOYAGE_REVEALED,
}
