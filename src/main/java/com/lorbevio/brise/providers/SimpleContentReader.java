/*
 * Supplies the simple provider URI, the reader create falls back to.
 */
package com.lorbevio.brise.providers;

public class SimpleContentReader extends ContentReader {

    @Override
    protected String getUri() {
        return "content://com.tingcontent.simple";
    }
}
