/*
 * Creates TLS sockets from its own SSLContext and passes each SSLSocket it produces through
 * hardenSocket before returning it. The SSLContext comes from f_2.i() and is initialized with one
 * trust manager: a ContextTrustManager for the shared instance from getInstance, or a
 * StreamTrustManager for instances built from a stream and password. Every createSocket overload
 * ends in one of two calls on that context's factory, so all sockets get the same trust setup.
 */
package app.net.ssl;

import android.content.Context;

import com.huawei.secure.android.common.ssl.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

@Deprecated
public class ContextSocketFactory extends SSLSocketFactory {
    /**
     * Browser compatible hostname verifier.
     */
    public static final X509HostnameVerifier BROWSER_COMPAT_VERIFIER = new BrowserCompatHostnameVerifier();
    /**
     * Strict hostname verifier.
     */
    public static final X509HostnameVerifier STRICT_VERIFIER = new StrictHostnameVerifier();

    /**
     * Volatile so a thread that sees a non-null value from the unlocked check in getInstance also
     * sees the fully constructed object.
     */
    private static volatile ContextSocketFactory INSTANCE = null;

    private SSLContext sslContext = null;

    private Context context;

    private ContextSocketFactory(Context context) throws IOException, NoSuchAlgorithmException, CertificateException,
            KeyStoreException, KeyManagementException, IllegalAccessException {
        this.context = context;
        sslContext = f_2.i();
        // Passing null for the key managers and random source lets SSLContext.init fall back to
        // its defaults for them; only the trust manager is supplied.
        sslContext.init(null, new X509TrustManager[] {new ContextTrustManager(this.context)}, null);
    }

    /**
     * Callers check instanceof SSLSocket first, since this cast would throw ClassCastException on
     * a plain socket; the socket then goes to f_2.g and after that to f_2.f.
     */
    private void hardenSocket(Socket socket) {
        SSLSocket sslSocket = (SSLSocket) socket;
        f_2.g(sslSocket);
        f_2.f(sslSocket);
    }

    /**
     * Get instance of ContextSocketFactory.
     */
    @Deprecated
    public static ContextSocketFactory getInstance(Context context)
            throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, IllegalAccessException,
            KeyManagementException {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads from both constructing it. The context from the first
        // successful call is kept, and later calls return that instance whatever context they
        // pass.
        if (INSTANCE == null) {
            synchronized (ContextSocketFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ContextSocketFactory(context);
                }
            }
        }
        return INSTANCE;
    }

    @Deprecated
    public ContextSocketFactory(InputStream bksFile, String trustPasswd) throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, KeyManagementException {
        sslContext = f_2.i();
        sslContext.init(null, new X509TrustManager[] {new StreamTrustManager(bksFile, trustPasswd)}, null);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = sslContext.getSocketFactory().createSocket(host, port);
        if (socket instanceof SSLSocket) {
            hardenSocket(socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return createSocket(host.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException, UnknownHostException {
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return createSocket(address.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket newSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        if (newSocket instanceof SSLSocket) {
            hardenSocket(newSocket);
        }
        return newSocket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }
}
