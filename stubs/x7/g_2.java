// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
package x7;

import backend.BackendLink;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.b_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SKU details query request: the details of the asked ids that the catalogue holds (the backend replacement
 * that the setting ofo.base_url names); an id it lacks is left out, and without a backend none is found.
 */
public class g_2 extends Request {
    private final a_2 client;
    private final List<String> skus;
    private final SkuDetailsResponseListener callback;

    public g_2(a_2 client, String type, List<String> skus, SkuDetailsResponseListener callback) {
        this.client = client;
        this.skus = skus;
        this.callback = callback;
    }

    @Override public Object call() {
        List<SkuDetails> details = new ArrayList<>();
        BillingResult result = b_2.h;
        try {
            BackendLink link = BackendLink.fromSetting();
            Map<String, Object> fields = new HashMap<>();
            fields.put("skus", skus);
            Object answer = link == null ? null : link.post("store/sku_details", fields);
            if (answer instanceof List) {
                for (Object json : (List<?>) answer) details.add(new SkuDetails(String.valueOf(json)));
            }
        } catch (Exception e) {
            result = b_2.g;
        }
        BillingResult answer = result;
        client.d.post(() -> callback.onSkuDetailsResponse(answer, details));
        return null;
    }
}
