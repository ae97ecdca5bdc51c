/*
 * Streams a KML document through a pull parser and gathers line coordinates as lists of
 * DoubleArray points. Each start tag is pushed onto a KmlTagStack, whose third member holds the
 * element stack. Text is parsed into points only when the innermost element is a LineString's
 * coordinates or a gx:coord; those points are appended to the stack's second list. End tags pop
 * the matching element states, and LineString or gx:Track ends call flushPending. After the
 * document ends, a last flush runs and the stack's first list is returned.
 */
package app.kml

import android.util.Xml
import app.activity.KmlTagStack
import java.io.InputStream
import kotlin.math.abs

object KmlParser {
    @JvmField
    val WHITESPACE = Regex("\\s+")
    @JvmField
    val COMMA = Regex(",")

    @JvmStatic
    fun parse(stream: InputStream): ArrayList<List<DoubleArray>> {
        val crashDataHelper = KmlTagStack()
        val newPullParser = Xml.newPullParser()
        newPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", true)
        newPullParser.setInput(stream, null as String?)
        newPullParser.nextTag()
        // Event 2 is START_TAG, so a root element other than kml makes require throw
        // XmlPullParserException.
        newPullParser.require(2, newPullParser.namespace, "kml")
        crashDataHelper.pushKmlTag(KmlTagStack.getQualifiedName(newPullParser))
        // Event 1 is END_DOCUMENT; events 2, 3 and 4 below are start tag, end tag and text.
        while (newPullParser.next() != 1) {
            if (newPullParser.eventType == 2) {
                crashDataHelper.pushKmlTag(KmlTagStack.getQualifiedName(newPullParser))
            } else if (newPullParser.eventType == 4) {
                // Turns literal backslash-n pairs into real newlines before trimming, so the
                // whitespace splits below also see them.
                val text = newPullParser.text.replace("\\n", "\n").trim()
                val kmlElement = crashDataHelper.third as ArrayDeque<KmlElement>
                val asStack = kmlElement.lastOrNull()
                if (asStack == KmlElement.DOCUMENT_FOLDER_PLACEMARK_LINE_STRING_COORDINATES || asStack == KmlElement.DOCUMENT_PLACEMARK_LINE_STRING_COORDINATES || asStack == KmlElement.DOCUMENT_GX_COORD) {
                    var list: List<DoubleArray>
                    // A gx:coord holds a single space-separated point, so it yields at most one
                    // point.
                    if (asStack == KmlElement.DOCUMENT_GX_COORD) {
                        val coordinates = KmlTagStack.parseDoubleCoordinates(
                            text,
                            WHITESPACE
                        )
                        list =
                            if (coordinates == null) emptyList() else listOf(coordinates)
                    } else {
                        val processChecks = ArrayList<DoubleArray>()
                        // For example, "10.5,20.1,0 10.6,20.2,0" splits into two tuples; any tuple
                        // that parses to null is dropped.
                        for (str in WHITESPACE.split(text)) {
                            val parseDoubleCoordinates =
                                KmlTagStack.parseDoubleCoordinates(str.trim(), COMMA)
                            if (parseDoubleCoordinates != null) {
                                processChecks.add(parseDoubleCoordinates)
                            }
                        }
                        list =
                            processChecks
                    }
                    for (doubleArray in list) {
                        // Each point is compared against the last one already in the pending list,
                        // including points from earlier text events.
                        val arrayList = crashDataHelper.second as ArrayList<DoubleArray>
                        if (!arrayList.isEmpty()) {
                            // Only indexes 0 and 1 are compared, so points that differ only in a
                            // third value still count as repeats; a difference of 0.000003 on both
                            // is skipped, while 0.00002 on either is kept.
                            val last = arrayList.last()
                            // Skip a point that repeats the previous one
                            if (abs(doubleArray[0] - last[0]) < 1.0E-5 && abs(doubleArray[1] - last[1]) < 1.0E-5) {
                                continue
                            }
                        }
                        arrayList.add(doubleArray)
                    }
                    continue
                }
                continue
            } else if (newPullParser.eventType == 3) {
                // Each end tag names every state its element may have been pushed as, so
                // Placemarks and LineStrings inside or outside a Folder are both popped.
                when (KmlTagStack.getQualifiedName(newPullParser)) {
                    "Placemark" -> {
                        crashDataHelper.popKmlElements(KmlElement.DOCUMENT_FOLDER_PLACEMARK)
                        crashDataHelper.popKmlElements(KmlElement.DOCUMENT_PLACEMARK)
                    }
                    "Folder" -> {
                        crashDataHelper.popKmlElements(KmlElement.FOLDER)
                    }
                    "LineString" -> {
                        crashDataHelper.popKmlElements(KmlElement.DOCUMENT_FOLDER_PLACEMARK_LINE_STRING)
                        crashDataHelper.popKmlElements(KmlElement.DOCUMENT_PLACEMARK_LINE_STRING)
                        // Flushing at each LineString end keeps points from separate LineStrings
                        // in separate flushes.
                        crashDataHelper.flushPending()
                    }
                    "coordinates" -> {
                        crashDataHelper.popKmlElements(KmlElement.DOCUMENT_FOLDER_PLACEMARK_LINE_STRING_COORDINATES)
                        crashDataHelper.popKmlElements(KmlElement.DOCUMENT_PLACEMARK_LINE_STRING_COORDINATES)
                    }
                    "gx:Track" -> {
                        crashDataHelper.popKmlElements(KmlElement.DOCUMENT_GX_TRACK)
                        crashDataHelper.flushPending()
                    }
                    "kml" -> crashDataHelper.popKmlElements(KmlElement.DOCUMENT)
                    "gx:coord" -> crashDataHelper.popKmlElements(KmlElement.DOCUMENT_GX_COORD)
                    "Document" -> crashDataHelper.popKmlElements(KmlElement.DOCUMENT)
                }
            }
        }
        // Covers points still pending when the document ends without a closing LineString or
        // gx:Track.
        crashDataHelper.flushPending()
        return crashDataHelper.first as ArrayList<List<DoubleArray>>
    }
}
