// Stand-in for afinal's net.tsz.afinal.FinalHttp (not served by any registry): downloads a URL into a
// file with HttpURLConnection on a background thread and answers the AjaxCallBack on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {
    private int retryCount = 0;
    private int timeout = 30000;

    public void configRequestExecutionRetryCount(int count) {
        retryCount = count;
    }

    /** HttpURLConnection checks HTTPS with the system trust store; the apache factory is only kept. */
    public void configSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
    }

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * afinal's download returns a handler that can stop it and reports progress through onStart
     * and onLoading. This one returns nothing and answers once, with onSuccess or onFailure. A
     * non-2xx status fails at once without a retry, and errorNo is 0 when no response arrived.
     */
    public void download(String url, String target, AjaxCallBack<File> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            IOException last = null;
            int code = 0;
            for (int attempt = 0; attempt <= retryCount; attempt++) {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    code = conn.getResponseCode();
                    if (code / 100 != 2) {
                        conn.disconnect();
                        break;
                    }
                    File file = new File(target);
                    File dir = file.getParentFile();
                    if (dir != null) dir.mkdirs();
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    } finally {
                        conn.disconnect();
                    }
                    main.post(() -> callBack.onSuccess(file));
                    return;
                } catch (IOException e) {
                    last = e;
                }
            }
            Throwable error = last != null ? last : new IOException("HTTP " + code);
            int errorNo = code;
            main.post(() -> callBack.onFailure(error, errorNo, error.getMessage()));
        }).start();
    }
}
