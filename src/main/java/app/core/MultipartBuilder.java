package app.core;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A multipart/form-data request body made of file parts (FileBody), as an HttpEntity.
 */
public class MultipartBuilder extends AbstractHttpEntity {
    private final String boundary = "----multipart" + System.currentTimeMillis();
    private final Map<String, FileBody> parts = new LinkedHashMap<String, FileBody>();

    public MultipartBuilder() {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public void addPart(String name, FileBody body) {
        parts.put(name, body);
    }

    private byte[] header(String name, FileBody body) throws IOException {
        return ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + body.file.getName() + "\"\r\nContent-Type: " + body.mimeType + "\r\n\r\n").getBytes("UTF-8");
    }

    private byte[] end() throws IOException {
        return ("--" + boundary + "--\r\n").getBytes("UTF-8");
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        try {
            long length = end().length;
            for (Map.Entry<String, FileBody> part : parts.entrySet()) {
                length += header(part.getKey(), part.getValue()).length + part.getValue().file.length() + 2;
            }
            return length;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return new java.io.ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Map.Entry<String, FileBody> part : parts.entrySet()) {
            out.write(header(part.getKey(), part.getValue()));
            InputStream in = new FileInputStream(part.getValue().file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(end());
        out.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
