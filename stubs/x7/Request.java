// Stand-in for the Play Billing library internals that R8 inlined into PaymentManager (obfuscated x7.*):
// the client stands connected to a store in this process, whose catalogue is the backend replacement's product
// lists; the purchases query finds none, and every purchase flow answers cancelled, unless a test set it paid (a_2).
package x7;

import java.util.concurrent.Callable;

/** A request handed to the store; a timeout request does nothing, as the store answers in time. */
abstract class Request implements Callable<Object>, Runnable {
    @Override public Object call() throws Exception { return null; }
    @Override public void run() {}
}
