/*
 * Writes the text of the file at path ReplayFlags.lastReplayName, plus one line break, to the
 * document behind the given content URI.
 */
package app.export

import android.content.Context
import android.net.Uri
import io.FileUtils
import java.io.BufferedWriter
import java.io.File
import java.io.OutputStreamWriter

/**
 * 文本导出实现
 * 
 * 此类负责将文本导出到文件
 * 
 * @param context Android上下文
 * @param uri 文件URI
 */
class ExportTextAction(private val context: Context, private val uri: Uri) {
    /**
     * 执行文本导出
     */
    suspend operator fun invoke() {
        val jsonString = FileUtils.readTextOrNull(File(ReplayFlags.lastReplayName))
        // A null stream means nothing is written, and a null read is written as empty text, which
        // leaves just the line break.
        val outputStream = context.contentResolver.openOutputStream(uri)
        outputStream?.use {
            BufferedWriter(OutputStreamWriter(it)).use { writer ->
                writer.write(jsonString?:"")
                writer.newLine()
                writer.flush()
            }
        }
    }
}
