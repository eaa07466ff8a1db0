// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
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
