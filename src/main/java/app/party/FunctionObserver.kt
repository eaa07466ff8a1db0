/*
 * Adapts a StarterInfoObserver so that it can be registered as a LiveData Observer, and forwards
 * each emitted value to the wrapped function.
 */
package app.party

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: StarterInfoObserver) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters are equal when their delegates are equal, and hashCode follows the delegate, so
     * separate wrappers around one function behave as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    /**
     * An emitted value that is neither null nor a StarterShowInfo makes this cast throw
     * ClassCastException.
     */
    override fun onChanged(t: Any?) {
        function.invoke(t as com.sylabex.party.dialog.starter.StarterShowInfo?)
    }

}
