/*
 * An error handler that ignores the network error it is given and returns null.
 */
package app.party.request;

import com.sylabex.ofo.network.LitNetError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpErrorHandler implements Function1<LitNetError, Unit> {
    @Override
    public Unit invoke(LitNetError litNetError) {
        return null;
    }
}
