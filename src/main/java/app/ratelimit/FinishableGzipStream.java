package app.ratelimit;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public final class FinishableGzipStream extends GZIPOutputStream {
    public FinishableGzipStream(OutputStream outStream) throws IOException {
        super(outStream);
    }

    // Ignored so that callers handed this stream cannot end it; use closeSuper().
    @Override
    public final void close() {
    }

    /**
     * Closes for real: the gzip trailer is written first, then the wrapped stream is closed.
     */
    public final void closeSuper() throws IOException {
        super.finish();
        super.close();
    }

    // Ignored like close(); use finishSuper().
    @Override
    public final void finish() {
    }

    /**
     * Writes the pending compressed data and trailer but leaves the wrapped stream open.
     */
    public final void finishSuper() throws IOException {
        super.finish();
    }
}
