// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
package x7;

import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.b_2;
import java.util.ArrayList;

/** The purchases query request: nothing is ever bought, so the store holds no purchase. */
public class o_2 extends Request {
    private final a_2 client;
    private final PurchasesResponseListener listener;

    public o_2(a_2 client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override public Object call() {
        client.d.post(() -> listener.onQueryPurchasesResponse(b_2.h, new ArrayList<>()));
        return null;
    }
}
