/*
 * Trust manager built from an Android Context, which it passes unchanged to the j_2 constructor;
 * ContextSocketFactory and KeyStoreSocketFactory install it in their SSLContext.
 */
package app.net.ssl;

import android.content.Context;

import com.huawei.secure.android.common.ssl.j_2;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

@Deprecated
public class ContextTrustManager extends j_2 {

    @Deprecated
    public ContextTrustManager(Context context)
            throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, IllegalAccessException {
        super(context);
    }
}
