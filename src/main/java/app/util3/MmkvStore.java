/*
 * Static key-value store over one MMKV instance. Every accessor first calls ensureInitialized,
 * which opens the instance and, if that throws, initializes MMKV with the application and opens it
 * again. Per-user accessors prefix the key with the logged-in user id or virtual uid from
 * LoginModel, so that user info must be set before they are called. The other accessors use the
 * key as given.
 */
package app.util3;

import android.app.Application;

import com.sylabex.OfoApp;
import com.sylabex.ofo.business.login.LoginModel;
import com.tencent.mmkv.MMKV;

public final class MmkvStore {
    /**
     * Opened on first use and kept for the process; every read and write goes through it.
     */
    public static MMKV kv = null;

    /** kv under the name the home screen's show-once checks read it by; set with kv. */
    public static MMKV mmkv = null;

    /** App-wide settings such as the chosen language. */
    public static final AppKv app = new AppKv();

    /**
     * mmkv is reassigned on every call, so it matches kv after any accessor has run.
     */
    public static void ensureInitialized() {
        if (kv == null) {
            Application appContext = OfoApp.application;
            if (kv == null) {
                try {
                    // A failure here is treated as MMKV not yet being initialized; an exception
                    // from the retry below propagates to the caller.
                    kv = MMKV.mmkvWithID("uni_app_default_kv");
                } catch (Exception unused) {
                    MMKV.initialize(appContext);
                    kv = MMKV.mmkvWithID("uni_app_default_kv");
                }
            }
        }
        mmkv = kv;
    }

    /** ensureInitialized under the names the home screen calls it by. */
    public static void ensureInit() {
        ensureInitialized();
    }

    public static void init() {
        ensureInitialized();
    }

    /** Records that the show-once item under key was shown. */
    public static void markShown(String key) {
        ensureInitialized();
        kv.putBoolean(key, true);
    }


    /** Whether a show-once key was already marked shown. */
    public static boolean isShown(String key) {
        // Keys that were never set read as not shown.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String str, boolean z) {
        ensureInitialized();
        return kv.getBoolean(str, z);
    }

    /**
     * User keys join the id and the key directly: user id 42 and key "x" give "42x".
     */
    public static boolean getUserBoolean(String str, boolean z) {
        ensureInitialized();
        return kv.getBoolean(LoginModel.userInfo.getUser_id() + str, z);
    }

    public static boolean getVirtualUserBoolean(String str, boolean z) {
        ensureInitialized();
        return kv.getBoolean(LoginModel.userInfo.getVirtual_uid() + str, z);
    }

    /**
     * Only the int keys add an underscore, so user id 42 and key "x" give "42_x", a different
     * entry from getUserLong("x") or getUserBoolean("x"). Missing entries read as 0.
     */
    public static int getUserInt(String str) {
        ensureInitialized();
        return kv.getInt(LoginModel.userInfo.getUser_id() + "_" + str, 0);
    }

    /**
     * The virtual uid int key has no underscore, unlike getUserInt.
     */
    public static int getVirtualUserInt(String str) {
        ensureInitialized();
        return kv.getInt(LoginModel.userInfo.getVirtual_uid() + str, 0);
    }

    public static long getLong(String str, long j) {
        ensureInitialized();
        return kv.getLong(str, j);
    }

    public static long getUserLong(String str) {
        ensureInitialized();
        return kv.getLong(LoginModel.userInfo.getUser_id() + str, 0);
    }

    public static long getVirtualUserLong(String str) {
        ensureInitialized();
        return kv.getLong(LoginModel.userInfo.getVirtual_uid() + str, 0);
    }

    public static String getString(String str, String str2) {
        ensureInitialized();
        return kv.getString(str, str2);
    }

    public static String getUserString(String str) {
        ensureInitialized();
        return kv.getString(LoginModel.userInfo.getUser_id() + str, "");
    }

    public static String getVirtualUserString(String str) {
        ensureInitialized();
        return kv.getString(LoginModel.userInfo.getVirtual_uid() + str, "");
    }

    public static void remove(String str) {
        ensureInitialized();
        kv.remove(str).apply();
    }

    /**
     * The value comes before the key in this and the other numeric setters.
     */
    public static void putLong(long j, String str) {
        ensureInitialized();
        kv.putLong(str, j).apply();
    }

    /** getString and putString under the names the report-reason cache and purchase handler use. */
    public static String getValue(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /**
     * Writes through putString, so the value is stored under the key without any user prefix.
     */
    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void putString(String str, String str2) {
        ensureInitialized();
        kv.putString(str, str2).apply();
    }

    public static void putBoolean(String str, boolean z) {
        ensureInitialized();
        kv.putBoolean(str, z).apply();
    }

    /**
     * Uses the same underscore form as getUserInt, so the two refer to the same entry.
     */
    public static void putUserInt(int i, String str) {
        ensureInitialized();
        kv.putInt(LoginModel.userInfo.getUser_id() + "_" + str, i).apply();
    }

    public static void putUserLong(long j, String str) {
        ensureInitialized();
        kv.putLong(LoginModel.userInfo.getUser_id() + str, j).apply();
    }

    public static void putUserString(String str, String str2) {
        ensureInitialized();
        kv.putString(LoginModel.userInfo.getUser_id() + str, str2).apply();
    }

    public static void putUserBoolean(String str, boolean z) {
        ensureInitialized();
        kv.putBoolean(LoginModel.userInfo.getUser_id() + str, z).apply();
    }

    /**
     * No underscore here, matching getVirtualUserInt.
     */
    public static void putVirtualUserInt(int i, String str) {
        ensureInitialized();
        kv.putInt(LoginModel.userInfo.getVirtual_uid() + str, i).apply();
    }

    public static void putVirtualUserLong(long j, String str) {
        ensureInitialized();
        kv.putLong(LoginModel.userInfo.getVirtual_uid() + str, j).apply();
    }

    public static void putVirtualUserString(String str, String str2) {
        ensureInitialized();
        kv.putString(LoginModel.userInfo.getVirtual_uid() + str, str2).apply();
    }

    public static void putVirtualUserBoolean(String str, boolean z) {
        ensureInitialized();
        kv.putBoolean(LoginModel.userInfo.getVirtual_uid() + str, z).apply();
    }
}
