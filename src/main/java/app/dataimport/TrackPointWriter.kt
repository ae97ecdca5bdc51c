/*
 * Writes each longitude/latitude pair to the BufferedWriter. When kind is 0 it writes a
 * comma-separated line; otherwise it writes a GPX track segment holding one point, with latitude
 * first.
 */
package app.dataimport

import java.io.BufferedWriter

class TrackPointWriter(
    private val writer: BufferedWriter,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(lon: Any?, lat: Any?) {
        when (kind) {
            0 -> writer.write("${(lon as Number).toDouble()},${(lat as Number).toDouble()}\n")
            else -> writer.write("    <trkseg><trkpt lat=\"${(lat as Number).toDouble()}\" lon=\"${(lon as Number).toDouble()}\"></trkpt></trkseg>\n")
        }
    }
}
