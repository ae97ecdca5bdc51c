/*
 * Tracks where a pull parser is inside a KML document and gathers coordinate lists. pushKmlTag
 * turns a qualified start-tag name, as getQualifiedName builds it, into a KmlElement pushed on
 * third, but only for nestings it knows. popKmlElements takes those elements off again.
 * flushPending moves the points buffered in second into first as one finished list. The three
 * fields are Any? and cast on every use, so each must keep the list or deque type its default
 * gives.
 */
package app.activity

import app.kml.KmlElement
import org.xmlpull.v1.XmlPullParser

/**
 * The tag stack KmlParser reads with (the KML role of CrashDataHelper, moved here): first collects
 * the finished point lists, second buffers the points of the line or track still open, and third
 * is the stack of open KML elements.
 */
class KmlTagStack(
    @JvmField var first: Any? = ArrayList<Any?>(),
    @JvmField var second: Any? = ArrayList<Any?>(),
    @JvmField var third: Any? = ArrayDeque<KmlElement>()
) {

    fun flushPending() {
        val pendingBuffer = second as ArrayList<Any?>
        if (!pendingBuffer.isEmpty()) {
            (first as ArrayList<Any?>).add(pendingBuffer.toList())
            pendingBuffer.clear()
        }
    }

    /**
     * Pushes tag only when parentTag is on top; an empty stack or any other top leaves the stack
     * unchanged, so elements in unlisted nestings are not tracked.
     */
    fun nestIfTop(parentTag: KmlElement, tag: KmlElement) {
        val kmlContext = third as ArrayDeque<KmlElement>
        if (kmlContext.lastOrNull() == parentTag) {
            kmlContext.addLast(tag)
        }
    }

    /**
     * Pops each tag in the order given, only if it is on top then: with DOCUMENT under
     * DOCUMENT_PLACEMARK, passing DOCUMENT_PLACEMARK then DOCUMENT empties the stack, while the
     * reverse order pops only DOCUMENT_PLACEMARK.
     */
    fun popKmlElements(vararg tags: KmlElement) {
        for (tag in tags) {
            val kmlContext = third as ArrayDeque<KmlElement>
            if (kmlContext.lastOrNull() == tag) {
                kmlContext.removeLast()
            }
        }
    }

    fun pushKmlTag(elementName: String) {
        val kmlContext = third as ArrayDeque<KmlElement>
        // Each branch checks the exact name after its hash, so only these eight names can change
        // the stack.
        when (elementName.hashCode()) {
            -498064332 -> if (elementName == "Placemark") {
                // At most one of the paired calls pushes, because after the first push its new
                // element is on top and the second parent check fails.
                nestIfTop(KmlElement.DOCUMENT, KmlElement.DOCUMENT_PLACEMARK)
                nestIfTop(KmlElement.FOLDER, KmlElement.DOCUMENT_FOLDER_PLACEMARK)
            }

            -11343518 -> if (elementName == "gx:Track") {
                nestIfTop(KmlElement.DOCUMENT_PLACEMARK, KmlElement.DOCUMENT_GX_TRACK)
                nestIfTop(KmlElement.DOCUMENT_FOLDER_PLACEMARK, KmlElement.DOCUMENT_GX_TRACK)
            }

            // kml and Document both push DOCUMENT without checking the top, so a file with both
            // holds DOCUMENT twice.
            106314 -> if (elementName == "kml") {
                kmlContext.addLast(KmlElement.DOCUMENT)
            }

            2433836 -> if (elementName == "gx:coord") {
                nestIfTop(KmlElement.DOCUMENT_GX_TRACK, KmlElement.DOCUMENT_GX_COORD)
            }

            926364987 -> if (elementName == "Document") {
                kmlContext.addLast(KmlElement.DOCUMENT)
            }

            1806700869 -> if (elementName == "LineString") {
                nestIfTop(KmlElement.DOCUMENT_FOLDER_PLACEMARK, KmlElement.DOCUMENT_FOLDER_PLACEMARK_LINE_STRING)
                nestIfTop(KmlElement.DOCUMENT_PLACEMARK, KmlElement.DOCUMENT_PLACEMARK_LINE_STRING)
            }

            1871919611 -> if (elementName == "coordinates") {
                nestIfTop(
                    KmlElement.DOCUMENT_FOLDER_PLACEMARK_LINE_STRING,
                    KmlElement.DOCUMENT_FOLDER_PLACEMARK_LINE_STRING_COORDINATES
                )
                nestIfTop(
                    KmlElement.DOCUMENT_PLACEMARK_LINE_STRING,
                    KmlElement.DOCUMENT_PLACEMARK_LINE_STRING_COORDINATES
                )
            }

            2109868174 -> if (elementName == "Folder") {
                kmlContext.addLast(KmlElement.FOLDER)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getQualifiedName(parser: XmlPullParser): String {
            // A null prefix counts as none: prefix gx with name Track gives gx:Track, the form
            // pushKmlTag matches.
            var prefix: String? = parser.prefix
            if (prefix == null) {
                prefix = ""
            }
            val length = prefix.length
            var name = parser.name
            if (length != 0) {
                name = prefix + ":" + name
            }
            return name
        }

        @JvmStatic
        fun parseDoubleCoordinates(s: String, separator: Regex): DoubleArray? {
            // Returns the second field, then the first; the KML tuple 116.4,39.9,0 split on commas
            // gives 39.9 and 116.4, and parts after the second are ignored.
            val list = separator.split(s)
            val size = list.size
            var ds: DoubleArray? = null
            // Fewer than two parts, a blank part or a number parseDouble rejects all give null
            // rather than an exception.
            if (size >= 2) {
                if (!list[0].isBlank()) {
                    if (!list[1].isBlank()) {
                        ds = runCatching {
                            doubleArrayOf(
                                java.lang.Double.parseDouble(list[1].trim()),
                                java.lang.Double.parseDouble(list[0].trim())
                            )
                        }.getOrNull()
                    }
                }
            }
            return ds
        }
    }
}
