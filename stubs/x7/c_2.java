// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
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
