/*
 * Splits one HTTP exchange into write steps and read steps. The write steps cover request headers
 * and body, then flush and finish. The read steps cover response headers, the reported body length
 * and the body stream. Trailers and cancel are also part of it.
 */
package app.net.http;

import io.buffer.f0_2;
import io.buffer.h0_2;

import java.io.IOException;
import java.net.ProtocolException;

import uh.e1_2;
import uh.f1_2;
import uh.i0_2;
import uh.z0_2;

/**
 * Writes HTTP requests and reads HTTP responses.
 */
public interface HttpCodec {
    /**
     * 返回用于写入给定请求正文的输出流。
     */
    f0_2 createRequestBody(z0_2 request, long contentLength)
            throws ProtocolException;

    /** 写入请求头。 */
    void writeRequestHeaders(z0_2 request) throws IOException;

    /** Flushes the request. */
    void flushRequest() throws IOException;

    /** 完成请求的写入。 */
    void finishRequest() throws IOException;

    /**
     * 读取并返回响应头。
     */
    e1_2 readResponseHeaders(boolean expectContinue) throws IOException;

    /**
     * 返回给定响应正文的长度。
     */
    long reportedContentLength(f1_2 response);

    /**
     * 返回响应正文的字节流。
     */
    h0_2 openResponseBody(f1_2 response);

    /**
     * 返回尾部字段。
     */
    i0_2 getTrailers();

    /**
     * 取消此流。
     */
    void cancel();

    /**
     * Returns the listener tied to this codec's exchange, through which callers reach its
     * response, failure reporting, cancel and release.
     */
    ExchangeListener getExchangeListener();
}
