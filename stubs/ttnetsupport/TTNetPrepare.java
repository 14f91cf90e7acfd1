package ttnetsupport;

/** Stand-in for Pangrowth's TTNet support classes (ByteDance SDK, outside service, not on Maven Central; package named as the tree imports it). Prepares TTNet's native side; nothing to prepare here. */
public class TTNetPrepare {
    public static void prepare() {
    }
}
