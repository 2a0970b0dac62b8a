/*
 * Reads an input stream fully into a string in 1024-byte chunks. ByteArrayOutputStream.toString
 * decodes the bytes with the platform default charset.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    public StreamUtils() {
    }

    public static String readStream(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // If a read fails partway, the result is the content read so far rather than an error.
        StreamUtils.copyStream(in, out);
        // The input stream is not closed here, so the caller still owns it.
        String result = out.toString();
        try {
            out.close();
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    private static void copyStream(InputStream in, OutputStream out) {
        byte[] bytes = new byte[1024];
        try {
            while(true) {
                int read = in.read(bytes, 0, 1024);
                if(read == -1) {
                    break;
                }

                out.write(bytes, 0, read);
            }
        }
        catch(Exception ignored) {
            // Stops silently on read or write errors
        }
    }
}
