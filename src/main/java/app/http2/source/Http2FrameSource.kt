/*
 * Presents a header block that spans CONTINUATION frames as one readable stream. Each call to c
 * copies payload bytes from the current frame; once a frame is used up, it reads the next frame
 * header and checks it. It returns -1 after a frame flagged END_HEADERS. streamId, flags and
 * bytesLeft keep this position between calls.
 */
package app.http2.source

import io.buffer.a0_2
import io.buffer.h0_2
import io.buffer.k0_2
import io.buffer.k_2
import java.io.IOException
import java.util.logging.Level

/**
 * 读取头部块的帧源，头部块可跨越后续的 CONTINUATION 帧；每个后续帧的流 ID 必须与前一帧相同。
 */
class Http2FrameSource(private val source: a0_2) : h0_2 {
    private var streamId = 0
    private var flags = 0
    private var length = 0
    private var bytesLeft = 0
    private var padding = 0

    override fun c(sink: k_2, byteCount: Long): Long {
        while (true) {
            if (bytesLeft != 0) {
                // Asks for the smallest of byteCount, bytesLeft and 8192; with bytesLeft 10000 and
                // byteCount 20000 it asks for 8192, leaving 1808.
                val read = source.c(sink, Math.min(byteCount, Math.min(8192, bytesLeft).toLong()))
                if (read == -1L) return -1L
                bytesLeft -= read.toInt()
                return read
            }
            source.w(padding.toLong())
            padding = 0
            // 标志 4（END_HEADERS）：头部块的最后一帧已读完。
            if ((flags and 4) != 0) return -1L
            val previousStreamId = streamId
            bytesLeft = vh.f_2.m(source)
            length = bytesLeft
            val type = source.g().toInt() and 0xff
            flags = source.g().toInt() and 0xff
            val logger = bi.b0_2.h
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(bi.i_2.b(streamId, length, type, flags, true))
            }
            // The mask clears the top bit, so a raw value with that bit set still matches the
            // plain stream ID.
            streamId = source.r() and 0x7fffffff
            // 类型 9 为 CONTINUATION 帧。
            if (type != 9) throw IOException("$type != TYPE_CONTINUATION")
            if (streamId != previousStreamId) throw IOException("TYPE_CONTINUATION streamId changed")
        }
    }

    override fun close() {
    }

    override fun j(): k0_2 {
        return source.d.j()
    }
}
