// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
package x7;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.b_2;

/** The service connection; a bound service is not used, so a connection reports the billing as unavailable. */
public class s_2 implements ServiceConnection {
    private final a_2 client;
    private final BillingClientStateListener listener;

    public s_2(a_2 client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override public void onServiceConnected(ComponentName name, IBinder service) {
        client.b = 0;
        listener.onBillingSetupFinished(b_2.b);
    }

    @Override public void onServiceDisconnected(ComponentName name) {
        client.b = 0;
        listener.onBillingServiceDisconnected();
    }
}
