/*
 * Byte helpers for the JPEG orientation scan: one enum constant holds the three-byte header
 * compared with a file's start, and two static methods read whole streams and decode unsigned
 * integers.
 */
package image.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public enum JpegHelper {
    SINGLE;

    public final byte[] jpegHeader = {-1, -40, -1};

    /**
     * Packs count bytes into an int, first byte highest; little-endian starts at the last byte and
     * walks back. For bytes 0x12 0x34, big-endian gives 4660 and little-endian 13330. Counts above
     * 4 shift the early bytes out.
     */
    public static int readIntBytes(byte[] bytes, int offset, int count, boolean littleEndian) {
        if (littleEndian) {
            offset += count - 1;
        }
        int step = littleEndian ? -1 : 1;
        int value = 0;
        while (count > 0) {
            value = (bytes[offset] & 255) | (value << 8);
            offset += step;
            count--;
        }
        return value;
    }

    /**
     * Null input or any read error yields an empty array instead of an exception. Only the buffer
     * is closed; the input stream is left to its owner.
     */
    public static byte[] readAll(InputStream inputStream) {
        if (inputStream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (true) {
                try {
                    int read = inputStream.read(buffer, 0, 4096);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                } catch (Exception e) {
                    return new byte[0];
                }
            }
            return byteArrayOutputStream.toByteArray();
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
