/*
 * Turns a WebDAV listing into entries: handleResponse checks the status, parses the body into a
 * DOM, maps each DAV:response element to a sardine Response bean through toResponse, and names it
 * by its last path segment. Every lookup goes through children, which matches elements by the DAV:
 * namespace.
 */
package io

import client.ResponseHandler
import client.validateResponse
import com.thegrizzlylabs.sardineandroid.model.Prop
import com.thegrizzlylabs.sardineandroid.model.Propstat
import com.thegrizzlylabs.sardineandroid.model.Resourcetype
import com.thegrizzlylabs.sardineandroid.model.Response
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import webdav.DavEntry
import webdav.DavProps

/**
 * Reads the multistatus answer of a Depth 1 PROPFIND into the folder's entries. The folder itself
 * (the entry whose href is the requested path) is left out, so an empty folder gives an empty list.
 */
class ListParser : ResponseHandler<List<DavEntry>> {
    override fun handleResponse(response: okhttp3.Response): List<DavEntry> {
        // Runs before the body is read, so an error page is never parsed as XML.
        validateResponse(response)
        // Namespace awareness is required because children compares namespaceURI and localName,
        // which would not match without it.
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        val document = response.body!!.byteStream().use { factory.newDocumentBuilder().parse(it) }
        val requestUrl = response.request.url
        val entries = ArrayList<DavEntry>()
        for (element in children(document.documentElement, "response")) {
            val bean = toResponse(element)
            // A relative href such as "/dav/backup/a.zip" becomes absolute here; a response with
            // no href or an unresolvable one is skipped.
            val url = requestUrl.resolve(bean.href ?: continue) ?: continue
            // Trimming makes "/dav/backup/" and "/dav/backup" equal, whichever form the server
            // echoes.
            if (url.encodedPath.trimEnd('/') == requestUrl.encodedPath.trimEnd('/')) continue
            // A folder href "/dav/backup/sub/" gives "sub", because empty segments are passed
            // over.
            val name = url.pathSegments.lastOrNull { it.isNotEmpty() } ?: continue
            entries.add(DavEntry(name, DavProps(bean)))
        }
        return entries
    }

    private fun toResponse(element: Element): Response {
        val response = Response()
        response.href = children(element, "href").firstOrNull()?.textContent?.trim()
        for (propstatElement in children(element, "propstat")) {
            val propstat = Propstat()
            val propElement = children(propstatElement, "prop").firstOrNull()
            if (propElement != null) {
                val prop = Prop()
                for (child in children(propElement, null)) {
                    val text = child.textContent.trim()
                    // Properties other than these five are ignored.
                    when (child.localName) {
                        "creationdate" -> prop.creationdate = text
                        "getcontentlength" -> prop.getcontentlength = text
                        "getcontenttype" -> prop.getcontenttype = text
                        "getlastmodified" -> prop.getlastmodified = text
                        "resourcetype" -> prop.resourcetype = Resourcetype().apply {
                            // collection is set only when resourcetype holds a DAV:collection
                            // child, which is how folders are told from files.
                            if (children(child, "collection").isNotEmpty()) collection = Any()
                        }
                    }
                }
                propstat.prop = prop
            }
            // A propstat without a prop element is still added, with no prop.
            response.propstat.add(propstat)
        }
        return response
    }

    /** Child elements in the DAV: namespace with that local name (any name when null). */
    private fun children(parent: Element, localName: String?): List<Element> {
        val nodes = parent.childNodes
        // The cast drops text and comment nodes, keeping only elements.
        return (0 until nodes.length).mapNotNull { nodes.item(it) as? Element }
            .filter { it.namespaceURI == "DAV:" && (localName == null || it.localName == localName) }
    }
}
