// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// no Play Store service is bound, so the client is never ready and every request answers unpaid.
package x7;

import java.util.concurrent.Callable;

/** A request handed to the service; with no service bound it is never run. */
abstract class Request implements Callable<Object>, Runnable {
    @Override public Object call() { return null; }
    @Override public void run() {}
}
