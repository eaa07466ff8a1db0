// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
package x7;

/** The buy intent with extras request: the store answers the purchase (unpaid unless a test set it paid). */
public class m_2 extends Request {
    private final a_2 client;
    private final String sku;

    public m_2(a_2 client, int apiVersion, String sku, String skuType, c_2 params, android.os.Bundle extras) {
        this.client = client;
        this.sku = sku;
    }

    @Override public Object call() { return client.buy(sku); }
}
