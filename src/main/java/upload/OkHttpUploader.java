/*
 * Posts a batch of records to baseUrl + "api/spider" using one OkHttpClient per uploader, built
 * with fixed timeouts and a GzipInterceptor. upload concatenates the byte arrays in list order,
 * wraps them in an octet-stream body, builds the request and runs it synchronously on the calling
 * thread. Each step has its own try block, so a throwable maps to a stage code: -2 for
 * concatenation, -3 for body creation, -4 for request building and -1 for the call. Any HTTP
 * response becomes an UploadResult carrying its status.
 */
package upload;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import options.Options;

/**
 * /api/spider
 * 使用 okhttp 作为上传介质
 */
public final class OkHttpUploader<T> implements Uploader<T> {

    /**
     * The setting Options.baseUrl; must end with "/" because upload appends "api/spider" directly.
     */
    public final String baseUrl;

    public final Options options;

    public final OkHttpClient client;

    public static final MediaType MEDIA_TYPE = MediaType.get("application/octet-stream; charset=utf-8");

    public OkHttpUploader(Options options) {
        this.options = options;
        this.baseUrl = options.baseUrl;
        // Connect and write are each capped at 5 s and the whole call at 10 s. A stalled upload
        // therefore ends with code -1 within about ten seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .callTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(5000L, TimeUnit.MILLISECONDS);
        builder.addInterceptor(new GzipInterceptor());
        this.client = builder.build();
    }

    @Override
    public UploadResult upload(ArrayList<byte[]> bodies) {
        byte[] content;
        try {
            // Concatenate all pending records into one payload
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Iterator<byte[]> iterator = bodies.iterator();
            while (iterator.hasNext()) {
                stream.write(iterator.next());
            }
            content = stream.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromError(-2, e);
        }
        RequestBody body;
        try {
            body = RequestBody.create(MEDIA_TYPE, content);
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromError(-3, e);
        }
        Request request;
        try {
            // The builder throws for a malformed URL, such as a baseUrl without a scheme, and that
            // case is reported as -4.
            request = new Request.Builder()
                    .url(baseUrl + "api/spider")
                    .post(body)
                    .build();
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromError(-4, e);
        }
        Response response = null;
        try {
            response = client.newCall(request).execute();
            // The status code and message are still readable after closing, because they live on
            // the Response object rather than in its body.
            response.close();

            int resultCode = response.code();
            String message = response.message();
            UploadResult uncheckedResult = new UploadResult();
            // Any 2xx status counts as success. Other statuses still return the server's code and
            // message instead of a negative stage code.
            if (resultCode >= 200 && resultCode < 300) { // OK
                uncheckedResult.success = true;
            } else {
                uncheckedResult.success = false;
            }
            uncheckedResult.code = resultCode;
            uncheckedResult.errorMessage = message;
            return uncheckedResult;
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromError(-1, e);
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
