// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, so nothing is ever paid.
package x7;

/** The buy intent with extras request: the store answers the purchase unpaid. */
public class m_2 extends Request {
    public m_2(a_2 client, int apiVersion, String sku, String skuType, c_2 params, android.os.Bundle extras) {}

    @Override public Object call() { return a_2.unpaid(); }
}
