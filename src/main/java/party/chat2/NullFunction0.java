/*
 * A Kotlin no-argument function that always returns null.
 */
package party.chat2;

import kotlin.jvm.functions.Function0;

public final class NullFunction0 implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return null;
    }
}
