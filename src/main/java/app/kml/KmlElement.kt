package app.kml

/**
 * The open KML elements KmlParser tracks, each named by its path from the document, so a
 * LineString's coordinates inside a Folder differ from those of a Placemark directly under the
 * Document.
 */
enum class KmlElement {
    DOCUMENT,
    FOLDER,
    DOCUMENT_PLACEMARK,
    DOCUMENT_FOLDER_PLACEMARK,
    DOCUMENT_GX_TRACK,
    DOCUMENT_GX_COORD,
    DOCUMENT_PLACEMARK_LINE_STRING,
    DOCUMENT_FOLDER_PLACEMARK_LINE_STRING,
    DOCUMENT_PLACEMARK_LINE_STRING_COORDINATES,
    DOCUMENT_FOLDER_PLACEMARK_LINE_STRING_COORDINATES,
}
