// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
package x7;

import java.util.List;

/** List helpers. */
public final class zzan {
    private zzan() {}

    /** The first element of the list, or the fallback when it is empty. */
    public static Object zza(List<?> list, Object fallback) { return list == null || list.isEmpty() ? fallback : list.get(0); }
}
