/*
 * Reads a whole asset, named by RawResources.AssetType, into a UTF-8 string.
 */
package com.elvedex.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import rawres.RawResources;

/**
 * Reads the app's asset files.
 */
public class FileUtils {

    /** The asset's text (UTF-8), or null when it cannot be read. */
    public static String readFile(Context context, RawResources.AssetType asset) {
        // try-with-resources closes the asset stream on both the return path and the exception
        // path.
        try (InputStream in = context.getAssets().open(asset.getFileName())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1, so assets of any length are read in
            // full.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset gives null, so callers must check for it.
            return null;
        }
    }
}
