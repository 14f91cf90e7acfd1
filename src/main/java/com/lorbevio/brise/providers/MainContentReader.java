/*
 * Supplies the main provider URI, used when create picks this reader.
 */
package com.lorbevio.brise.providers;

public class MainContentReader extends ContentReader {

    @Override
    protected String getUri() {
        return "content://com.tingcontent.main";
    }
}
