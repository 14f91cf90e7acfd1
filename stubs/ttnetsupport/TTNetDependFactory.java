/*
 * Returns an empty ITTNetDepend, ignoring the application.
 */
package ttnetsupport;

import android.app.Application;

import com.bytedance.ttnet.ITTNetDepend;

/** Stand-in for Pangrowth's TTNet support classes (ByteDance SDK, outside service, not on Maven Central; package named as the tree imports it). Builds TTNet's host dependency for the application. */
public class TTNetDependFactory {
    public static ITTNetDepend create(Application application) {
        return new ITTNetDepend() {
        };
    }
}
