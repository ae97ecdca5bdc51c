package model

/**
 * One entry of a cloud backup folder: [url] is the full WebDAV address, [date] the last-modified
 * time in milliseconds (0 when the server gives none), [size] in bytes.
 */
data class BackupFile(
    val name: String,
    val url: String,
    val isDir: Boolean,
    val size: Long,
    val date: Long,
)
