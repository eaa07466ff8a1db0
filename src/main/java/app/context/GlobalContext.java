/*
 * Holds a process-wide application Context and an initialization flag in public static fields.
 */
package app.context;

import android.annotation.SuppressLint;
import android.content.Context;

public final class GlobalContext {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static boolean initialized = false;
}
