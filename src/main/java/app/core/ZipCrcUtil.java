/*
 * Computes a CRC32 over a zip file's central directory. findEndRecord scans backward for the
 * end-of-central-directory record and reads the directory's size and offset, then crcOfEntry
 * checksums exactly that byte range. computeCrc32 opens the file read-only and closes it even when
 * either step throws.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

/**
 * Zip file utilities.
 */
final class ZipCrcUtil {
    private static final int ENDSIG = 0x06054B50; // "PK\005\006"
    /**
     * Fixed size of the end record without its comment: a four-byte signature, four two-byte
     * counts, a four-byte size, a four-byte offset and a two-byte comment length.
     */
    private static final int ENDHDR = 22;

    /**
     * Computes the CRC32 of the zip file's central directory.
     */
    static long computeCrc32(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            EndRecord er = findEndRecord(raf);
            return crcOfEntry(raf, er);
        } finally {
            raf.close();
        }
    }


    static EndRecord findEndRecord(RandomAccessFile raf) throws IOException {
        // Last position where a 22-byte record can begin; a 200000-byte file, for example, starts
        // the scan at 199978.
        long scanOffset = raf.length() - ENDHDR;
        if (scanOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }

        // Scan back at most 64 KiB from the last possible record position.
        long stopOffset = scanOffset - 65536L;
        // The limit covers the largest zip comment, 65535 bytes; in the example above the scan
        // stops at 134442.
        if (stopOffset < 0) {
            stopOffset = 0;
        }

        // readInt is big-endian while zip fields are little-endian, so the signature is
        // byte-swapped once instead of swapping every read.
        int endSig = Integer.reverseBytes(ENDSIG);
        do {
            raf.seek(scanOffset);
            if (raf.readInt() == endSig) {
                // Skip disk numbers and entry counts.
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);

                EndRecord er = new EndRecord();
                // Masking with 0xffffffffL keeps unsigned 32-bit values of 2^31 and above
                // positive.
                er.cdSize = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
                er.cdOffset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
                return er;
            }
            scanOffset--;
        } while (scanOffset >= stopOffset);

        throw new ZipException("End Of Central Directory signature not found");
    }


    static long crcOfEntry(RandomAccessFile raf, EndRecord er) throws IOException {
        CRC32 crc = new CRC32();
        long cdSize = er.cdSize;
        raf.seek(er.cdOffset);
        // Reads at most READBUF_SIZE bytes per pass; a 40000-byte directory is read as 16384, then
        // 16384, then 7232 bytes.
        int header = (int) Math.min(READBUF_SIZE, cdSize);
        byte[] buf = new byte[READBUF_SIZE];
        int bytesRead = raf.read(buf, 0, header);

        // Short reads simply loop again. If the file ends early, read returns -1 and the CRC
        // covers only the bytes actually read.
        while (bytesRead != -1) {
            crc.update(buf, 0, bytesRead);
            cdSize -= bytesRead;

            // Stops once the whole directory has been read, so bytes after it are never included.
            if (cdSize == 0) {
                break;
            }
            header = (int) Math.min(READBUF_SIZE, cdSize);
            bytesRead = raf.read(buf , 0, header);
        }

        return crc.getValue();
    }

    static class EndRecord {
        long cdOffset; // offset of central directory in file
        long cdSize;   // size of central directory in bytes
    }
    private final static int READBUF_SIZE = 16384;
}
