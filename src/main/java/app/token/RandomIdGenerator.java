/*
 * Generates a random 22-character URL-safe Base64 ID from a random UUID. The high nibble of the
 * UUID's first byte is replaced by fixed bits.
 */
package app.token;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator {

  public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);

  public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

  @NonNull
  public static String generateId() {
    UUID uuid = UUID.randomUUID();
    // One spare byte beyond the UUID's 16 bytes holds the displaced original first byte.
    ByteBuffer uuidBytes = ByteBuffer.wrap(new byte[17]);
    uuidBytes.putLong(uuid.getMostSignificantBits());
    uuidBytes.putLong(uuid.getLeastSignificantBits());
    byte[] uuidVersionByte = uuidBytes.array();
    // The original first byte moves to the spare 17th byte; the first byte gets the fixed high bits.
    uuidVersionByte[16] = uuidVersionByte[0];
    // Keeps the low four bits and sets 0111 above them. For example, 0xA5 becomes 0x75.
    uuidVersionByte[0] = (byte) (VERSION_BITS | (uuidVersionByte[0] & LOW_NIBBLE_MASK));
    String base64UUID =
        new String(Base64.encode(uuidVersionByte, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
            Charset.defaultCharset());
    // Without padding, the 17 bytes (136 bits) encode to 23 characters. Keeping the first 22
    // covers the first 132 bits.
    return base64UUID.substring(0, 22);
  }
}
