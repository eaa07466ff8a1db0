/*
 * A no-argument action that does nothing and returns null.
 */
package app.party.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0<Unit> {
    @Override
    public Unit invoke() {
        return null;
    }
}
