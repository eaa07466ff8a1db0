// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
package x7;

import java.util.Collections;
import java.util.List;

/** Immutable lists. */
public final class zzai {
    private zzai() {}

    public static <E> List<E> zzk() { return Collections.emptyList(); }
}
