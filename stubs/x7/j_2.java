// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
package x7;

import backend.BackendLink;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.b_2;
import java.util.HashMap;
import java.util.Map;

/** The consume request: the store (store/consume) consumes a purchase it holds unconsumed; any other is not owned. */
public class j_2 extends Request {
    private final a_2 client;
    private final d_2 params;
    private final ConsumeResponseListener listener;

    public j_2(a_2 client, d_2 params, Object listener) {
        this.client = client;
        this.params = params;
        this.listener = (ConsumeResponseListener) listener;
    }

    @Override public Object call() {
        BillingResult result = b_2.h;
        try {
            Map<String, Object> fields = new HashMap<>();
            fields.put("token", params.a);
            BackendLink.fromSetting().post("store/consume", fields);
        } catch (Exception e) {
            result = b_2.a(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "The item is not owned.");
        }
        BillingResult answer = result;
        client.d.post(() -> listener.onConsumeResponse(answer, params.a));
        return null;
    }
}
