/*
 * create always returns a fresh instance.
 */
package ttnetsupport;

/** Stand-in for Pangrowth's TTNet support classes (ByteDance SDK, outside service, not on Maven Central; package named as the tree imports it). The hook source handed to TTNetInit.tryInitTTNet. */
public class TTNetHookSource {
    public static TTNetHookSource create() {
        return new TTNetHookSource();
    }
}
