// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
package x7;

import com.android.billingclient.api.BillingResult;

/** Billing log entries: an error with its reason and operation, or a plain operation. */
public final class u_2 {
    private u_2() {}

    public static String a(int reason, int operation, BillingResult result) {
        return "reason " + reason + ", operation " + operation + ": " + result;
    }

    public static String b(int operation) { return "operation " + operation; }
}
