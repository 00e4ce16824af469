/*
 * Supplies TLS sockets through the Apache SSLSocketFactory API from its own SSLContext. That
 * context has a single trust manager, which forwards every certificate check to the platform's
 * default X509 trust manager. The constructor builds the context once, and both createSocket
 * overrides take sockets from it. As a result, the truststore passed to the superclass does not
 * decide which certificates those sockets accept. Construction throws a checked exception if TLS
 * is unavailable or no default X509 trust manager exists.
 */
package ui.bridge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 证书工厂
 */
public final class TrustAllSocketFactory extends SSLSocketFactory {
    public final SSLContext sslContext;
    @Override
    @NotNull
    public Socket createSocket(@NotNull Socket socket, @NotNull String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket. With autoClose true, closing the TLS socket
        // also closes the underlying one.
        Socket createSocket= this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        return (Socket)createSocket;
    }

    @Override
    @NotNull
    public Socket createSocket() throws IOException {
        // Returns an unconnected TLS socket that the caller connects later.
        Socket createSocket= this.sslContext.getSocketFactory().createSocket();
        return createSocket;
    }

    public TrustAllSocketFactory(@Nullable KeyStore truststore) throws  KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        this.sslContext = SSLContext.getInstance("TLS");
        TrustAllManager trustAllManager = new TrustAllManager();
        TrustManager[] trustManagers =new TrustManager[]{trustAllManager};
        // Null key managers and a null random source leave those choices to the installed
        // providers' defaults. Trust decisions go only through trustAllManager.
        this.sslContext.init(null, trustManagers, null);
    }

    /**
     * 使用系统默认的信任库校验证书
     */
    public static final class TrustAllManager implements X509TrustManager {
        private final X509TrustManager systemTrustManager;

        public TrustAllManager() throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // Keeps the first X509TrustManager the factory returns and ignores any later ones.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            if (found == null) {
                throw new KeyStoreException("No X509TrustManager available");
            }
            systemTrustManager = found;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Each check passes the chain straight through, so it throws CertificateException
            // exactly when the platform default would.
            systemTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return systemTrustManager.getAcceptedIssuers();
        }
    }
}
