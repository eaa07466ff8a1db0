// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
package x7;

import android.os.Bundle;
import android.util.Log;

/** Billing log and response-bundle helpers. */
public final class zzb {
    private zzb() {}

    public static void zzj(String tag, String message) { Log.v(tag, message); }

    public static void zzk(String tag, String message) { Log.w(tag, message); }

    public static void zzl(String tag, String message, Throwable error) { Log.w(tag, message, error); }

    /** The response code in a service bundle; a missing bundle or code counts as an error (6) or OK (0). */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) { zzk(tag, "Unexpected null bundle received!"); return 6; }
        Object code = bundle.get("RESPONSE_CODE");
        return code instanceof Integer ? (Integer) code : code instanceof Long ? ((Long) code).intValue() : 0;
    }

    public static String zzg(Bundle bundle, String tag) {
        if (bundle == null) return "";
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }
}
