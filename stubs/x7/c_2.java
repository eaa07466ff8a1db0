// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
package x7;

import com.android.billingclient.api.SkuDetails;
import java.util.ArrayList;
import java.util.List;

/** Billing flow parameters. */
public class c_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public List<?> e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    /** Product details parameters. */
    public static class a_2 {}

    /** Subscription update parameters: old token a, external transaction id b, proration mode c. */
    public static class b_2 {
        public String a;
        public String b;
        public int c;
    }
}
