package app.core;

import java.io.File;

/**
 * A file part of a multipart request: the file and its content type.
 */
public class FileBody {
    final File file;
    final String mimeType;

    public FileBody(File file, String mimeType) {
        this.file = file;
        this.mimeType = mimeType;
    }
}
