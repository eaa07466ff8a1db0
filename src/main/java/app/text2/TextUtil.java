/*
 * Provides toSafeString, which never returns null.
 */
package app.text2;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TextUtil {
    public static final int DEFAULT_VALUE = 0;

    static {
        // The compiled pattern is not kept.
        Pattern.compile("[0-9]*[a-z|A-Z]*[\\u4e00-\\u9fa5]*");
    }

    /**
     * Returns an empty string for null or empty input and the same characters otherwise, e.g. "ab"
     * gives "ab". 512 is only the starting capacity.
     */
    public static String toSafeString(String str) {
        StringBuilder sb = new StringBuilder(512);
        if (!TextUtils.isEmpty(str)) {
            sb.append(str);
        }
        return sb.toString();
    }
}
