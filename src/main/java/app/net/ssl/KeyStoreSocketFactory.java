/*
 * Apache HttpClient socket factory that creates sockets from its own SSLContext rather than the
 * parent's, and hardens each one before returning it. The truststore goes only to the parent
 * constructor. The SSLContext field, from f_2.i(), trusts through a ContextTrustManager when built
 * by getInstance, or through a StreamTrustManager when built from a stream and password. Only
 * createSocket() and the layered createSocket are overridden.
 */
package app.net.ssl;

import android.content.Context;

import com.huawei.secure.android.common.ssl.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

@Deprecated
public class KeyStoreSocketFactory extends SSLSocketFactory {
    /**
     * Browser compatible hostname verifier.
     */
    public static final X509HostnameVerifier BROWSER_COMPAT_VERIFIER = new BrowserCompatHostnameVerifier();
    /**
     * Strict hostname verifier.
     */
    public static final X509HostnameVerifier STRICT_VERIFIER = new StrictHostnameVerifier();

    private static volatile KeyStoreSocketFactory INSTANCE = null;

    private Context context;

    private SSLContext sslContext;

    private KeyStoreSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);
    }

    /**
     * Casts without an instanceof check, unlike ContextSocketFactory, so both callers rely on
     * sslContext's factory returning SSLSocket instances.
     */
    private void hardenSocket(Socket socket) {
        SSLSocket sslSocket = (SSLSocket) socket;
        f_2.g(sslSocket);
        f_2.f(sslSocket);
    }

    /**
     * 创建KeyStoreSocketFactory实例.
     */
    @Deprecated
    public static KeyStoreSocketFactory getInstance(KeyStore truststore, Context context)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException,
            CertificateException, IOException, IllegalAccessException {
        // Same double-checked locking as ContextSocketFactory; the truststore and context of the
        // first call fix the instance, and later arguments are ignored.
        if (INSTANCE == null) {
            synchronized (KeyStoreSocketFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KeyStoreSocketFactory(truststore, context);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Wraps an already connected socket in TLS toward host and port; with autoClose true,
        // closing the result also closes the underlying socket.
        Socket newSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        hardenSocket(newSocket);
        return newSocket;
    }

    private KeyStoreSocketFactory(KeyStore truststore, Context context)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException,
            CertificateException, IOException, IllegalAccessException {
        super(truststore);
        this.context = context;
        sslContext = f_2.i();
        // Key managers and random source are left null so init uses its defaults; only the
        // context-based trust manager is supplied.
        sslContext.init(null, new X509TrustManager[] {new ContextTrustManager(this.context)}, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket, hardened before the caller connects it.
        Socket socket = sslContext.getSocketFactory().createSocket();
        hardenSocket(socket);
        return socket;
    }

    /**
     * Unlike getInstance, each call builds a new instance whose trust comes from the keystore
     * stream and password.
     */
    @Deprecated
    public KeyStoreSocketFactory(KeyStore truststore, InputStream bksFile, String trustPasswd)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException,
            CertificateException, IOException {
        super(truststore);
        sslContext = f_2.i();
        sslContext.init(null, new X509TrustManager[] {new StreamTrustManager(bksFile, trustPasswd)}, null);
    }
}
