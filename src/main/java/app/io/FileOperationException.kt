package app.io

import java.io.File
import java.io.IOException

/**
 * Constructs a `FileOperationException` whose message names [file], then the optional
 * [otherFile] and [reason].
 */
open class FileOperationException(file: File, otherFile: File?, reason: String?) :
    IOException(
        StringBuilder(file.toString()).apply {
            /**
             * With both parts set, the message reads "a -> b: denied"; null parts are simply left
             * out.
             */
            if (otherFile != null) {
                append(" -> $otherFile")
            }
            if (reason != null) {
                append(": $reason")
            }
        }.toString()
    )
