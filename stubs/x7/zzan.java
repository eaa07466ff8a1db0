// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
package x7;

import java.util.List;

/** List helpers. */
public final class zzan {
    private zzan() {}

    /** The first element of the list, or the fallback when it is empty. */
    public static Object zza(List<?> list, Object fallback) { return list == null || list.isEmpty() ? fallback : list.get(0); }
}
