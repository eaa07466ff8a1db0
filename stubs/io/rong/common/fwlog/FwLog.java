// Stand-in for RongCloud's FwLog (not served): the SDK's structured log - a tag and key/value parameters -
// written to android.util.Log.
package io.rong.common.fwlog;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FwLog {
    public enum LogTag {
        L_PUSH_CONFIG_REGISTER_T, L_PUSH_CONFIG_REGISTER_R, L_PUSH_CONFIG_S
    }

    public static final class Params {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Params add(String key, Object value) {
            values.put(key, value);
            return this;
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }

    public static Params param(String key, Object value) {
        return new Params().add(key, value);
    }

    public static void info(LogTag tag, Params params) {
        Log.i("FwLog", tag + " " + params);
    }
}
