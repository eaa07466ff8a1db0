// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
package x7;

/** The purchases query timeout request. */
public class i_2 extends Request {
    public i_2(a_2 client, Object handler) {}
}
