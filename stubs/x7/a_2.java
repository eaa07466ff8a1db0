// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, so nothing is paid, unless a
// test's own call (payNextPurchase) sets the next purchase paid.
package x7;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.b_2;
import android.os.Bundle;
import backend.BackendLink;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** The billing client: connection state b (0 idle, 1 connecting, 2 connected, 3 closed) and feature flags. */
public class a_2 {
    /** The worker that runs the requests, as the library's background executor does. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "billing-standin");
        thread.setDaemon(true);
        return thread;
    });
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
        // As a Play client does, the holder of the purchases listener is made at once.
        this.e = new e_2();
        this.e.b = listener;
        // The store is in this process, so the client is connected from the start, with every feature the
        // app's flow asks for.
        this.b = 2;
        this.j = this.l = this.m = this.o = this.p = this.q = this.r = true;
    }

    /** Whether the billing service is connected. */
    public boolean m() { return b == 2 && e != null && e.b != null; }

    /** Logs a billing event. */
    public void s(Object event) { android.util.Log.d("BillingClient", String.valueOf(event)); }

    public void t(Object event) { s(event); }

    /** Reports a failed flow to the purchases listener. */
    public void o(BillingResult result) { listener.a(result, null); }

    /**
     * Runs a request. A purchase request, whose answer the app waits for, is answered at once on the calling
     * thread, as the store holds it in this process; the others run off the main thread and answer their
     * listener on the main thread themselves.
     */
    public Future<?> r(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (!(task instanceof m_2 || task instanceof p_2)) return WORKER.submit(task);
        FutureTask<Object> answered = new FutureTask<>(task::call);
        answered.run();
        return answered;
    }

    /** Set only by a test's own call: the store's next purchase is paid. */
    private static volatile boolean nextPaid;

    /** For a test only: the next purchase flow is paid; every other one stays unpaid. */
    public static void payNextPurchase() { nextPaid = true; }

    /**
     * The store's answer to a purchase of sku: unpaid, or once a test set it paid, the store (the backend
     * replacement's store/purchase) records the purchase, and after its buy screen hands it to the purchases listener.
     */
    Bundle buy(String sku) {
        if (!nextPaid) return unpaid();
        nextPaid = false;
        try {
            Map<String, Object> fields = new HashMap<>();
            fields.put("sku", sku);
            Purchase purchase = new Purchase(String.valueOf(BackendLink.fromSetting().post("store/purchase", fields)), "");
            d.post(() -> listener.a(b_2.h, Collections.singletonList(purchase)));
        } catch (Exception e) {
            return unpaid();
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", com.android.billingclient.api.BillingClient.BillingResponseCode.OK);
        return answer;
    }

    /** The store's answer to a purchase: cancelled, so nothing is paid. */
    static Bundle unpaid() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED);
        answer.putString("DEBUG_MESSAGE", "The purchase was not paid: no payment can be made here.");
        return answer;
    }

    public Handler n() { return d; }

    /** The result for a request that could not start. */
    public BillingResult p() { return b == 0 || b == 3 ? b_2.i : b_2.g; }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(m() ? b_2.h : b_2.i, m() ? new ArrayList<>() : null);
    }

    /** The holder of the purchases listener. */
    public static class e_2 { public Object b; }
}
