// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
package x7;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.b_2;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/** The billing client: connection state b (0 idle, 1 connecting, 2 connected, 3 closed) and feature flags. */
public class a_2 {
    public volatile int b;
    public final String c = "7.1.1";
    public final Handler d = new Handler(Looper.getMainLooper());
    public e_2 e;
    public final Context f;
    public ServiceConnection i;
    public boolean j, l, m, o, p, q, r, v;
    private final f_2 listener;

    public a_2(Object pendingPurchasesParams, Context context, f_2 listener) {
        this.f = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        // As a Play client does, the holder of the purchases listener is made at once; only the service stays unbound.
        this.e = new e_2();
        this.e.b = listener;
    }

    /** Whether the billing service is connected; never, in this stand-in. */
    public boolean m() { return b == 2 && e != null && e.b != null; }

    /** Logs a billing event. */
    public void s(Object event) { android.util.Log.d("BillingClient", String.valueOf(event)); }

    public void t(Object event) { s(event); }

    /** Reports a failed flow to the purchases listener. */
    public void o(BillingResult result) { listener.a(result, null); }

    /** Runs a request off the main thread; without a service nothing runs and null comes back. */
    public Future<?> r(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return null;
    }

    public Handler n() { return d; }

    /** The result for a request that could not start. */
    public BillingResult p() { return b == 0 || b == 3 ? b_2.i : b_2.g; }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(b_2.i, null);
    }

    /** The holder of the purchases listener. */
    public static class e_2 { public Object b; }
}
