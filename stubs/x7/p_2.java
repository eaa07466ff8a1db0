// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
package x7;

/** The buy intent request. */
public class p_2 extends Request {
    public p_2(a_2 client, String sku, String skuType, int apiVersion) {}
}
