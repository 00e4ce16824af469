/*
 * Posts a batch of records to options.baseUrl + "api/spider" over HttpURLConnection. The byte
 * arrays are concatenated in list order, gzip-compressed and sent as one octet-stream body. Any
 * HTTP status becomes an UploadResult whose success follows that status. Any throwable becomes a
 * negative code naming the stage that failed. Each call opens and tears down its own connection.
 */
package upload;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import options.Options;

/**
 * /api/spider
 * 使用 HttpUrlConnection 作为上传介质
 */
public final class HttpUrlConnectionUploader<T> implements Uploader<T> {

    public final Options options;

    public HttpUrlConnectionUploader(Options options) {
        this.options = options;
    }

    /**
     * This is fixed at true, so every request sends Content-Encoding: gzip and wraps the output in
     * GZIPOutputStream.
     */
    public final boolean gzip = true;

    @Override
    public UploadResult upload(ArrayList<byte[]> bodies) {
        // Error code reported if the current stage fails
        int errorCode = -4;
        HttpURLConnection connection = null;
        OutputStream os = null;

        try {
            // baseUrl is joined without a separator, so it must end with "/". For example,
            // ".../v1/" gives ".../v1/api/spider".
            URL url = new URL(options.baseUrl + "api/spider");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(5000);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            connection.addRequestProperty("Content-Type", "application/octet-stream; charset=utf-8");
            if (gzip) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }

            connection.connect();

            // Before this point, -4 covers URL, setup and connect failures; from here on, a failed
            // body write is reported as -2.
            errorCode = -2;
            os = connection.getOutputStream();

            if (gzip) {
                os = new GZIPOutputStream(os);
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Iterator<byte[]> iterator = bodies.iterator();
            while (iterator.hasNext()) {
                stream.write(iterator.next());
            }

            os.write(stream.toByteArray());
            os.flush();
            // Closing the GZIPOutputStream writes the gzip trailer before the response is
            // requested.
            os.close();

            // From here on, -1 marks failures while reading the response status.
            errorCode = -1;
            int code = connection.getResponseCode();
            String message = connection.getResponseMessage();
            connection.disconnect();

            UploadResult uncheckedResult = new UploadResult();
            // Any 2xx status counts as success; for example, 204 succeeds and 301 does not. The
            // code and message are kept either way.
            if (code >= 200 && code < 300) { // OK
                uncheckedResult.success = true;
            } else {
                uncheckedResult.success = false;
            }
            uncheckedResult.code = code;
            uncheckedResult.errorMessage = message;
            return uncheckedResult;
        } catch (Throwable e) {
            return UploadResult.fromError(errorCode, e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

    }
}
