/*
 * Feeds small in-memory KML and GPX documents to KmlParser and GpxParser and checks the segments
 * they return. Each segment is a list of [latitude, longitude] arrays. KML gives coordinates as
 * lon,lat,alt or as space-separated gx:coord triples, so the expected arrays reverse the input
 * order. Malformed GPX may either yield nothing or throw.
 */
package app.kml

import androidx.test.ext.junit.runners.AndroidJUnit4
import gpx.GpxParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TrackFileParsersTest {
    @Test
    fun kmlLinesAndTracksBecomeLatLngSegments() {
        val kml = """<kml xmlns="http://www.opengis.net/kml/2.2" xmlns:gx="http://www.google.com/kml/ext/2.2"><Document>
            <Folder><Placemark><LineString><coordinates>116.40,39.90,0 116.40,39.90,0 116.41,39.91,0</coordinates></LineString></Placemark></Folder>
            <Placemark><gx:Track><gx:coord>121.47 31.23 5</gx:coord><gx:coord>121.48 31.24 5</gx:coord></gx:Track></Placemark>
            <Placemark><name>116 39</name></Placemark></Document></kml>"""
        val segments = KmlParser.parse(kml.byteInputStream())
        // The repeated point is dropped; text outside coordinates counts for nothing.
        assertEquals(listOf(2, 2), segments.map { it.size })
        // Index 1 of the first segment is the third input point. That shows the duplicate was
        // removed rather than the distinct point, and that lon 116.41, lat 39.91 comes back as
        // [39.91, 116.41].
        assertArrayEquals(doubleArrayOf(39.91, 116.41), segments[0][1], 1e-9)
        assertArrayEquals(doubleArrayOf(31.23, 121.47), segments[1][0], 1e-9)
    }

    @Test
    fun gpxSegmentsAndMalformedFiles() {
        val gpx = """<?xml version="1.0"?><gpx version="1.1"><trk><trkseg><trkpt lat="39.9" lon="116.4"/><trkpt lat="39.91" lon="116.41"/></trkseg>
            <trkseg/></trk><rte><rtept lat="31.2" lon="121.5"/></rte></gpx>"""
        val segments = GpxParser.parseStream(gpx.byteInputStream())
        // The empty trkseg gives no segment, and the rte's single rtept forms a one-point segment
        // of its own.
        assertEquals(listOf(2, 1), segments.map { it.size })
        assertArrayEquals(doubleArrayOf(31.2, 121.5), segments[1][0], 1e-9)
        // A broken file yields no points (or throws, which the import counts as none).
        for (broken in listOf("<gpx><trk><trkseg><trkpt lat=\"x\" lon=\"1\"/>", "not xml")) {
            // One input is cut off mid-element with a non-numeric lat; the other is not XML at
            // all. Only a returned non-empty list fails here.
            assertTrue(runCatching { GpxParser.parseStream(broken.byteInputStream()) }.getOrDefault(emptyList()).isEmpty())
        }
    }
}
