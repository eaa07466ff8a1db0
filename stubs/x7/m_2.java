// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
package x7;

/** The buy intent with extras request. */
public class m_2 extends Request {
    public m_2(a_2 client, int apiVersion, String sku, String skuType, c_2 params, android.os.Bundle extras) {}
}
