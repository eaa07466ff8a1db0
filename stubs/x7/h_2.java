// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
package x7;

/** The SKU details timeout request. */
public class h_2 extends Request {
    public h_2(a_2 client, Object callback) {}
}
