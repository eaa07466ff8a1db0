/*
 * Compresses an image from an ImageSource into a new file in a cache folder, or returns a File for
 * the source path unchanged. compressFile reopens the source several times. It reads the MIME type
 * for the file name suffix, then the bounds to pick a sample size, then decodes the bitmap, then
 * reads every byte twice for a JPEG orientation scan. The public fields cacheDir, maxSizeKb and
 * usePng are read on each call. cacheDir is filled in on the first call when it is empty and
 * reused afterwards.
 */
package image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class ImageCompressor implements Handler.Callback {
    /**
     * Output folder. When it is empty, compressFile sets it to a subfolder of the external cache
     * dir, so later calls on the same instance skip the lookup.
     */
    public String cacheDir;
    /**
     * Size limit in KB. Files at or below limit × 1024 bytes come back as the source file. Zero or
     * a negative value turns the check off.
     */
    public int maxSizeKb;
    /**
     * Picks PNG instead of JPEG encoding. The output file name still takes its suffix from the
     * source MIME type.
     */
    public boolean usePng;

    /**
     * Returns the newly written file, or a File for the source path when the source is within
     * maxSizeKb, is missing, or no cache folder could be made. IOExceptions from opening the
     * source or writing the target propagate.
     */
    public final File compressFile(Context context, ImageSource source) throws IOException {
        // Stays 0 unless the Exif scan finds orientation value 3, 6 or 8.
        int orientation = 0;
        String defaultSuffix = ".jpg";
        String suffix = ".jpg";
        try {
            BitmapFactory.Options mimeOptions = new BitmapFactory.Options();
            // A bounds-only decode reads the header without allocating pixels; here it is used
            // only for outMimeType.
            mimeOptions.inJustDecodeBounds = true;
            InputStream mimeStream = source.open();
            try {
                BitmapFactory.decodeStream(mimeStream, null, mimeOptions);
            } finally {
                mimeStream.close();
            }
            // For example "image/png" becomes ".png". If outMimeType is null, the exception is
            // swallowed and the suffix keeps ".jpg".
            suffix = mimeOptions.outMimeType.replace("image/", ".");
        } catch (Exception e) {
        }
        File targetFile;
        resolveTarget:
        {
            if (TextUtils.isEmpty(cacheDir)) {
                File externalCacheDir = context.getExternalCacheDir();
                File cacheFolder;
                if (externalCacheDir != null) {
                    cacheFolder = new File(externalCacheDir, "luban_disk_cache");
                    // mkdirs also returns false when the folder already exists, so the second test
                    // keeps an existing directory and drops the folder only when it is absent or
                    // is not a directory.
                    if (!cacheFolder.mkdirs() && (!cacheFolder.exists() || !cacheFolder.isDirectory())) {
                        cacheFolder = null;
                    }
                } else {
                    if (Log.isLoggable("Luban", Log.ERROR)) {
                        Log.e("Luban", "default disk cache dir is null");
                    }
                    cacheFolder = null;
                }
                // With no folder, targetFile stays null and the compress block falls through to
                // returning the source file.
                if (cacheFolder == null) {
                    targetFile = null;
                    break resolveTarget;
                }
                cacheDir = cacheFolder.getAbsolutePath();
            }
            // The name is the current millis followed by an int from 0 to 999 and the suffix;
            // millis 1234 with random 56 and ".png" gives "123456.png". An empty suffix falls back
            // to ".jpg".
            String targetPath = new StringBuilder().append(cacheDir).append("/").append(System.currentTimeMillis())
                    .append((int) (Math.random() * 1000.0)).append(!TextUtils.isEmpty(suffix) ? suffix : defaultSuffix)
                    .toString();
            targetFile = new File(targetPath);
        }
        JpegHelper jpegHelper = JpegHelper.SINGLE;
        String path = source.getPath();
        int ignoreSizeKb = this.maxSizeKb;
        File result;
        compress:
        {
            // files at or below the size limit are returned untouched
            if (ignoreSizeKb > 0) {
                File sourceFile = new File(path);
                // Shifting by 10 converts KB to bytes: a limit of 100 gives 102400, so a
                // 102400-byte file is kept and a 102401-byte one is compressed. A missing source
                // file is also returned as is.
                if (!sourceFile.exists() || sourceFile.length() <= ignoreSizeKb << 10) {
                    break compress;
                }
            }
            if (targetFile != null) {
                boolean usePng = this.usePng;
                BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                boundsOptions.inJustDecodeBounds = true;
                boundsOptions.inSampleSize = 1;
                InputStream boundsStream = source.open();
                try {
                    BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
                } finally {
                    boundsStream.close();
                }
                int width = boundsOptions.outWidth;
                int height = boundsOptions.outHeight;
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // Odd sides are rounded up to even before the ratio is taken, e.g. 1001×751
                // becomes 1002×752.
                if (width % 2 == 1) {
                    width++;
                }
                if (height % 2 == 1) {
                    height++;
                }
                int longSide = Math.max(width, height);
                // scale is the short side over the long side, so it lies in (0, 1] for a valid
                // image.
                float scale = (float) Math.min(width, height) / longSide;
                int sampleSize;
                // Examples: 4000×3000 gives scale 0.75 and long side 4000, so 2; a 6000-pixel long
                // side gives 4; below 1664 gives 1. A long side of exactly 4990 misses both ranges
                // and gives 4990 / 1280 = 3; 12800 gives 10.
                if (scale <= 1.0F && scale > 0.5625) {
                    if (longSide >= 1664) {
                        if (longSide < 4990) {
                            sampleSize = 2;
                        } else if (longSide > 4990 && longSide < 10240) {
                            sampleSize = 4;
                        } else {
                            sampleSize = longSide / 1280;
                            if (sampleSize == 0) {
                                sampleSize = 1;
                            }
                        }
                    } else {
                        sampleSize = 1;
                    }
                } else {
                    double ratio = scale;
                    if (!(ratio <= 0.5625) || !(ratio > 0.5)) {
                        // longSide / (1280 / ratio) equals the short side / 1280, rounded up; for
                        // example 8000×2000 gives ratio 0.25 and ceil(8000 / 5120) = 2.
                        sampleSize = (int) Math.ceil(longSide / (1280.0 / ratio));
                    } else {
                        // Ratios in (0.5, 0.5625] divide the long side instead; for example
                        // 1080×1920 gives ratio 0.5625 and 1920 / 1280 = 1.
                        sampleSize = longSide / 1280;
                        if (sampleSize == 0) {
                            sampleSize = 1;
                        }
                    }
                }
                // BitmapFactory rounds the sample size down to a power of two, so a computed 3
                // decodes like 2.
                decodeOptions.inSampleSize = sampleSize;
                Bitmap bitmap;
                InputStream decodeStream = source.open();
                try {
                    bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
                } finally {
                    decodeStream.close();
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // readAll reads the whole file, not only three bytes, and leaves the stream open.
                // The source closes it on its next open or close.
                byte[] header = JpegHelper.readAll(source.open());
                if (header != null && header.length >= 3) {
                    byte[] magic = {header[0], header[1], header[2]};
                    // Only files whose first three bytes equal jpegHeader get the orientation scan
                    // and rotation; other files are encoded unrotated.
                    if (Arrays.equals(jpegHelper.jpegHeader, magic)) {
                        byte[] jpeg = JpegHelper.readAll(source.open());
                        if (jpeg != null) {
                            int offset = 0;
                            // The loop repeats only through its continue statements. Every other
                            // path passes the findOrientation block and ends at the final break.
                            while (true) {
                                int length;
                                // walk the JPEG segments until the Exif APP1 segment
                                if (offset + 3 < jpeg.length) {
                                    int next = offset + 1;
                                    if ((jpeg[offset] & 0xff) == 255) {
                                        int marker = jpeg[next] & 0xff;
                                        // A 255 after a 255 is fill, so the walk advances by one
                                        // byte.
                                        if (marker == 255) {
                                            offset = next;
                                            continue;
                                        }
                                        int afterMarker = offset + 2;
                                        // Markers 216 and 1 carry no length field, so both bytes
                                        // are skipped.
                                        if (marker == 216 || marker == 1) {
                                            offset = afterMarker;
                                            continue;
                                        }
                                        // Markers 217 and 218 end the walk. Other markers read a
                                        // two-byte big-endian length counted from the byte after
                                        // the marker, so the next segment starts at afterMarker +
                                        // length.
                                        if (marker != 217 && marker != 218) {
                                            length = JpegHelper.readIntBytes(jpeg, afterMarker, 2, false);
                                            if (length < 2) {
                                                Log.e("Luban", "Invalid length");
                                                break;
                                            }
                                            next = afterMarker + length;
                                            if (next > jpeg.length) {
                                                Log.e("Luban", "Invalid length");
                                                break;
                                            }
                                            // 1165519206 is "Exif"
                                            if (marker != 225 || length < 8
                                                    || JpegHelper.readIntBytes(jpeg, offset + 4, 4, false) != 1165519206
                                                    || JpegHelper.readIntBytes(jpeg, offset + 8, 2, false) != 0) {
                                                // Any segment that is not marker 225 with a length
                                                // of at least 8, "Exif" and two zero bytes is
                                                // skipped whole.
                                                offset = next;
                                                continue;
                                            }
                                            // Adding 10 steps over the marker, length, "Exif" and
                                            // two zero bytes to reach the TIFF header. Subtracting
                                            // 8 drops the length field and those six bytes, so a
                                            // length of 100 leaves 92 TIFF bytes.
                                            offset += 10;
                                            length -= 8;
                                        } else {
                                            length = 0;
                                            offset = afterMarker;
                                        }
                                    } else {
                                        // A byte other than 255 at a segment start ends the walk.
                                        length = 0;
                                        offset = next;
                                    }
                                } else {
                                    length = 0;
                                }
                                findOrientation:
                                {
                                    // More than 8 bytes are needed because the byte order and the
                                    // IFD offset take the first 8.
                                    if (length > 8) {
                                        // "II*\0" is little endian, "MM\0*" is big endian
                                        int byteOrder = JpegHelper.readIntBytes(jpeg, offset, 4, false);
                                        if (byteOrder != 1229531648 && byteOrder != 1296891946) {
                                            Log.e("Luban", "Invalid byte order");
                                            // This break leaves the segment loop, so orientation
                                            // stays 0.
                                            break;
                                        }
                                        boolean littleEndian;
                                        if (byteOrder == 1229531648) {
                                            littleEndian = true;
                                        } else {
                                            littleEndian = false;
                                        }
                                        // The IFD offset is relative to the TIFF header, and the
                                        // +2 skips the entry count. The usual offset 8 becomes 10,
                                        // so the count is read at offset + 8 and the first entry
                                        // starts at offset + 10.
                                        int ifdOffset = JpegHelper.readIntBytes(jpeg, offset + 4, 4, littleEndian) + 2;
                                        if (ifdOffset >= 10 && ifdOffset <= length) {
                                            int entry = offset + ifdOffset;
                                            int remaining = length - ifdOffset;
                                            int count = JpegHelper.readIntBytes(jpeg, entry - 2, 2, littleEndian);
                                            while (true) {
                                                int left = count - 1;
                                                // Entries are 12 bytes each. The search stops when
                                                // the count runs out or fewer than 12 bytes remain,
                                                // which logs "Orientation not found".
                                                if (count <= 0 || remaining < 12) {
                                                    break findOrientation;
                                                }
                                                // tag 274 is the Exif orientation
                                                if (JpegHelper.readIntBytes(jpeg, entry, 2, littleEndian) == 274) {
                                                    // The value is read as two bytes at entry + 8. A
                                                    // value of 1 keeps 0 silently; any value other than
                                                    // 1, 3, 6 or 8 is logged and also keeps 0.
                                                    int value = JpegHelper.readIntBytes(jpeg, entry + 8, 2, littleEndian);
                                                    if (value == 3) {
                                                        orientation = 180;
                                                    } else if (value == 6) {
                                                        orientation = 90;
                                                    } else if (value == 8) {
                                                        orientation = 270;
                                                    } else if (value != 1) {
                                                        Log.e("Luban", "Unsupported orientation");
                                                    }
                                                    // This ends the entry loop, and the break after it
                                                    // ends the segment walk.
                                                    break;
                                                }
                                                entry += 12;
                                                remaining -= 12;
                                                count = left;
                                            }
                                            break;
                                        }
                                        Log.e("Luban", "Invalid offset");
                                        break;
                                    }
                                }
                                Log.e("Luban", "Orientation not found");
                                break;
                            }
                        }
                        Matrix matrix = new Matrix();
                        matrix.postRotate(orientation);
                        // Rotating by 90 or 270 swaps width and height in the new bitmap; an
                        // orientation of 0 gives the same size.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                true);
                    }
                }
                // Quality 75 applies to JPEG; the PNG encoder ignores it. The encoded bytes are
                // buffered in memory first.
                bitmap.compress(usePng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 75, outputStream);
                // The bitmap is recycled only after encoding, because the bytes are already held
                // in outputStream.
                bitmap.recycle();
                result = targetFile;
                FileOutputStream fileOutputStream = new FileOutputStream(result);
                try {
                    fileOutputStream.write(outputStream.toByteArray());
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                outputStream.close();
                return result;
            }
        }
        result = new File(source.getPath());
        return result;
    }

    /**
     * Returning false tells Handler that the message was not consumed, so it falls back to its own
     * handleMessage.
     */
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        return false;
    }
}
