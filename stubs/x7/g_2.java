// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
package x7;

/** The SKU details query request. */
public class g_2 extends Request {
    public g_2(a_2 client, String type, java.util.List<String> skus, Object callback) {}
}
