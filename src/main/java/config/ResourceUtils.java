/*
 * Looks up an Android string resource whose name is derived from a plain key. The key's UTF-8
 * bytes are hashed with SHA-256, encoded by ByteEncoder and appended to the prefix, and the result
 * is resolved as a string resource of the given package. A missing resource, a lookup failure or a
 * hashing or encoding error each return null.
 */
package config;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ResourceUtils {
    public static String getStringResource(Context context, String packageName, String prefix, String name) {
        try {
            // Resource name is the prefix followed by the encoded SHA-256 of the name.
            String resourceName = prefix + ByteEncoder.encode(MessageDigest.getInstance("SHA-256").digest(name.getBytes("utf-8")));
            String value = null;
            if (!TextUtils.isEmpty(resourceName)) {
                int identifier = context.getResources().getIdentifier(resourceName, "string", packageName);
                // getIdentifier returns 0 when no string resource of that name exists, so value
                // stays null without another lookup.
                if (identifier != 0) {
                    try {
                        value = context.getResources().getString(identifier);
                    } catch (Resources.NotFoundException unused) {
                    }
                }
            }
            return value;
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.e("ResourcesUtils", "getResources exception:" + e.getMessage());
            return null;
        }
    }
}
