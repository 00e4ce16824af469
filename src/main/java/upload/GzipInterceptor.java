/*
 * Compresses outgoing OkHttp request bodies. Each request with a body is rebuilt with its method
 * kept, GzipRequestBody wrapping that body and a "Content-Encoding: gzip" header.
 */
package upload;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request body gzipped (GzipRequestBody) with "Content-Encoding: gzip".
 */
public final class GzipInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Bodyless requests, and any that already name a Content-Encoding, go on unchanged, so a
        // body is never encoded twice.
        if (request.body() == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method(), new GzipRequestBody(request.body()))
                .build());
    }
}
