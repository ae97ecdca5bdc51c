package webdav

/** One resource of a WebDAV folder listing: its [name] (last path segment, decoded) and properties. */
class DavEntry(val name: String, val props: DavProps)
