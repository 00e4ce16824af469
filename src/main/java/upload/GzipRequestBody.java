/*
 * Wraps another OkHttp request body, keeps its content type and gzips its bytes as they are
 * written to the outgoing sink.
 */
package upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipRequestBody extends RequestBody {
    public final RequestBody body;

    public GzipRequestBody(RequestBody body) {
        this.body = body;
    }

    @Override
    public final long contentLength() {
        return -1; // Length is unknown once compressed.
    }

    @Override
    public final MediaType contentType() {
        return body.contentType();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        body.writeTo(gzipSink);
        // Closing the gzip sink finishes deflation and writes the gzip trailer. Without it the
        // receiver would get a truncated stream.
        gzipSink.close();
    }
}
