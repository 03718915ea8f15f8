/*
 * Reads a whole stream into a UTF-8 string and closes streams and cursors while ignoring close
 * failures or a missing object. convertStreamToString closes its stream through closeInputStream
 * even when reading fails.
 */
package ca.zalbezo.userapp.legacy.util;

import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream and cursor helpers shared by the network and database code.
 */
public final class IOHelper {

    public static final int NETWORK_IO_BUFFER_LEN = 8 * 1024;

    private IOHelper() {
    }

    /**
     * Reads the whole stream as UTF-8 and closes it. A null stream reads as "".
     */
    public static String convertStreamToString(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[NETWORK_IO_BUFFER_LEN];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once over all the bytes keeps a multi-byte character intact when it is
            // split across two reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            closeInputStream(inputStream);
        }
    }

    public static void closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                // A failure while closing is dropped, so it never hides the read's own result or
                // exception.
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeCursor(Cursor cursor) {
        // A cursor that is null or already closed is left alone, so calling this twice does no
        // harm.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
