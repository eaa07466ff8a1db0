// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
package x7;

/** The consume timeout request. */
public class k_2 extends Request {
    public k_2(a_2 client, d_2 params, Object listener) {}
}
