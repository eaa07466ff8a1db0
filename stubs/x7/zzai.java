// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
package x7;

import java.util.Collections;
import java.util.List;

/** Immutable lists. */
public final class zzai {
    private zzai() {}

    public static <E> List<E> zzk() { return Collections.emptyList(); }
}
