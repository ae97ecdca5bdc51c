/*
 * Pairs a Buffer with a raw java.util.zip engine chosen by mode. Mode 1 builds an InflaterSource
 * that pulls compressed bytes out of the buffer and inflates them; any other mode builds a
 * DeflaterSink that compresses written data into the buffer. The engine field exposes the Deflater
 * or Inflater behind the stream, and close shuts the stream wrapper, which should happen once the
 * caller is done writing or reading.
 */
package app.zip;

import io.buffer.Buffer;
import okio.DeflaterSink;
import okio.InflaterSource;
import okio.Okio;
import okio.RealBufferedSource;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class ZipStream implements Closeable {
    // 1 builds an inflating stream, anything else a deflating one.
    public final int mode;
    public final Buffer buffer;
    public final Object engine;
    public final boolean nowrap;
    public final Closeable stream;

    public ZipStream(boolean nowrap, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.nowrap = nowrap;
            Buffer buffer = new Buffer();
            this.buffer = buffer;
            // Level -1 is Deflater.DEFAULT_COMPRESSION, and the true argument makes it emit raw
            // deflate data with no zlib header or checksum.
            Deflater deflater = new Deflater(-1, true);
            this.engine = deflater;
            // Okio.buffer wraps the Buffer in a buffered sink, so compressed output accumulates in
            // buffer for the caller to drain.
            this.stream = new DeflaterSink(Okio.buffer(buffer), deflater);
            return;
        }
        this.nowrap = nowrap;
        Buffer buffer2 = new Buffer();
        this.buffer = buffer2;
        // The true argument expects raw deflate input without a zlib header or trailer.
        Inflater inflater = new Inflater(true);
        this.engine = inflater;
        // The source reads from buffer2, so compressed bytes must be placed in buffer before
        // reading inflated data from the stream.
        this.stream = new InflaterSource(new RealBufferedSource(buffer2), inflater);
    }

    @Override
    public final void close() throws IOException {
        // Mode 0 closes the DeflaterSink, which finishes compression and flushes remaining output
        // into the buffer; other modes close it as an InflaterSource.
        switch (this.mode) {
            case 0:
                ((DeflaterSink) this.stream).close();
                return;
            default:
                ((InflaterSource) this.stream).close();
                return;
        }
    }
}
