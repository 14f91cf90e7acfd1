/*
 * Maps each asset to its file name under the app's assets: the enum constant is the key and
 * getFileName gives the file to open.
 */
package rawres;

/**
 * The app's asset files.
 */
public class RawResources {

    public enum AssetType {
        /** 黄历 (almanac) 宜/忌 table. */
        huangli("huangli.json");

        private final String fileName;

        AssetType(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
