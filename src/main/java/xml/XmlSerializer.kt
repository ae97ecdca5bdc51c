package xml

import com.thegrizzlylabs.sardineandroid.model.Propfind
import java.io.Writer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.xml.namespace.QName
import org.w3c.dom.Element

/** WebDAV XML: writes the PROPFIND body and reads dates and names of a multistatus answer. */
object XmlSerializer {
    /** Date forms WebDAV servers use: RFC 1123 (getlastmodified) and ISO 8601 (creationdate). */
    private val DATE_FORMATS = arrayOf(
        "EEE, dd MMM yyyy HH:mm:ss zzz",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
    )

    fun getSerializer(): XmlSerializer = this

    fun write(source: Propfind, out: Writer) {
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<D:propfind xmlns:D=\"DAV:\">")
        if (source.allprop != null) out.write("<D:allprop/>")
        out.write("</D:propfind>")
        out.flush()
    }

    /** Null for a missing or unreadable date. */
    @JvmStatic
    fun parseDate(value: String?): Date? {
        if (value == null) return null
        for (pattern in DATE_FORMATS) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = TimeZone.getTimeZone("GMT")
            try {
                return format.parse(value)
            } catch (_: ParseException) {
            }
        }
        return null
    }

    @JvmStatic
    fun qualifiedName(element: Element): QName =
        QName(element.namespaceURI ?: "", element.localName ?: element.tagName, element.prefix ?: "")
}
