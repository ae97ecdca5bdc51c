/*
 * Tests WebDavClient over HTTP against a local WebDAV server that a shell script starts once for
 * the class, with credentials supplied by an OkHttp authenticator. list sends a PROPFIND with
 * allprop and Depth 1, serialised to XML, and parses the reply into DavEntry items. One test
 * expects a wrong password to surface as an IOException naming 401. The other builds a unique
 * folder, then uploads, lists, downloads and deletes in it.
 */
package client

import app.install.duplicate.WebViewMonitorDataHandler
import callbacks.ErrorCallback
import com.thegrizzlylabs.sardineandroid.model.Allprop
import com.thegrizzlylabs.sardineandroid.model.Propfind
import io.ListParser
import java.io.IOException
import java.io.StringWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import webdav.DavEntry
import xml.XmlSerializer

/** WebDavClient against the apache2 WebDAV server of tools/webdav-server.sh (loopback). */
class WebDavClientTest {
    companion object {
        const val ROOT = "http://127.0.0.1:8788/dav/"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The script must exit with 0; otherwise the class fails before any test runs.
            assertEquals(0, ProcessBuilder("bash", "tools/webdav-server.sh").inheritIO().start().waitFor())
        }
    }

    private fun client(password: String) = WebDavClient().apply {
        // Each call builds its own OkHttpClient, so the wrong and right passwords never share an
        // authenticator.
        httpClient = OkHttpClient.Builder().authenticator(WebViewMonitorDataHandler("vrtest", password)).build()
    }

    private fun list(client: WebDavClient, url: String): List<DavEntry> {
        val writer = StringWriter()
        XmlSerializer.getSerializer().write(Propfind().apply { allprop = Allprop() }, writer)
        val body = writer.toString().toRequestBody("text/xml".toMediaType())
        // Depth 1 asks the server for the folder and its immediate children only.
        return client.execute(Request.Builder().url(url).header("Depth", "1").method("PROPFIND", body).build(), ListParser())
    }

    @Test
    fun wrongPasswordEndsInA401() {
        try {
            list(client("wrong"), ROOT)
            fail("listing with a wrong password succeeded")
        } catch (e: IOException) {
            assertTrue(e.message, e.message!!.contains("401"))
        }
    }

    @Test
    fun foldersFilesListGetAndDelete() {
        val client = client("vrpass")
        // nanoTime gives each run its own folder, so leftovers from earlier runs do not collide
        // with this one.
        val folder = ROOT + "t${System.nanoTime()}/"
        client.createDirectory(folder)
        client.createDirectory(folder) // an existing folder counts as made
        client.createDirectory(folder + "sub")
        // 1536 bytes holding 0..255 repeating, so a truncated or reordered download would not
        // match.
        val data = ByteArray(1536) { it.toByte() }
        client.put(folder + "a.vrss", data)

        val entries = list(client, folder).sortedBy { it.name }
        assertEquals(listOf("a.vrss", "sub"), entries.map { it.name })
        assertEquals(1536L, entries[0].props.contentLength)
        assertTrue(entries[0].props.modified!!.time > 0)
        // sub, sorted after a.vrss, is the folder, and it carries the directory content type.
        assertEquals("httpd/unix-directory", entries[1].props.contentType)

        assertArrayEquals(data, client.get(folder + "a.vrss").use { it.readBytes() })
        client.execute(Request.Builder().url(folder + "a.vrss").delete().build(), ErrorCallback())
        // After the DELETE, the folder must list only sub.
        assertEquals(listOf("sub"), list(client, folder).map { it.name })
    }
}
