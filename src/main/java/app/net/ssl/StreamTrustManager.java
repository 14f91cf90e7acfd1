/*
 * Trust manager built from an input stream and password, both forwarded to the j_2 constructor;
 * the stream-taking socket factory constructors install it as their only trust manager.
 */
package app.net.ssl;

import com.huawei.secure.android.common.ssl.j_2;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

@Deprecated
public class StreamTrustManager extends j_2 {

    @Deprecated
    public StreamTrustManager(InputStream inputStream, String password)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        super(inputStream, password);
    }
}
