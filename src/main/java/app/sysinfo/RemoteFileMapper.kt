package app.sysinfo

import java.util.Date
import model.BackupFile
import webdav.DavEntry

/** Moved from the SystemInfoUtils hub: one listed WebDAV entry as a cloud backup file. */
fun toFileItem(entry: DavEntry, urlPath: String): BackupFile {
    val name = entry.name
    val path = urlPath + entry.name
    val props = entry.props
    // A WebDAV entry counts as a directory only when its content type is exactly
    // "httpd/unix-directory".
    val isDirectory = "httpd/unix-directory" == (props.contentType as String?)
    // A missing length or modified time becomes 0; a value of another type fails the cast.
    val size = (props.contentLength as Long?) ?: 0L
    val modified = (props.modified as Date?)?.time ?: 0L
    return BackupFile(name, path, isDirectory, size, modified)
}
