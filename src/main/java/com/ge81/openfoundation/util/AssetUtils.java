/*
 * Reads a whole asset file into memory through the shared application context.
 */
package com.ge81.openfoundation.util;

import com.ge81.openfoundation.AppHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetUtils {
    /**
     * Reads a text asset as UTF-8; null when it cannot be read.
     */
    public static String readAsset(String fileName) {
        try (InputStream in = AppHolder.getInstance().context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; with a 4096-byte buffer it never returns 0, so the
            // loop ends only there.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding after all bytes are collected keeps multi-byte characters that straddle two
            // reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
