// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
package x7;

/** The consume timeout request. */
public class k_2 extends Request {
    public k_2(a_2 client, d_2 params, Object listener) {}
}
