/*
 * Runs a lazy iterator state machine in which hasNext or next calls computeNext, which must call
 * setNext with an element or done at the end. The element stays cached as Ready until next returns
 * it and resets the state to NotReady.
 */
package app.iterators

/**
 * Iterator whose elements are produced lazily by [computeNext].
 */
abstract class AbstractIterator<T> : Iterator<T> {
    private var state = State.NotReady
    private var value: T? = null

    abstract fun computeNext()

    protected fun setNext(value: T) {
        this.value = value
        this.state = State.Ready
    }

    protected fun done() {
        this.state = State.Done
    }

    final override fun hasNext(): Boolean {
        require(state != State.Failed) { "hasNext called when the iterator is in the FAILED state." }
        return when (state) {
            State.Done -> false
            State.Ready -> true
            else -> {
                // The state is set to Failed first, so if computeNext sets neither Ready nor Done,
                // hasNext returns false here and every later hasNext call throws
                // IllegalArgumentException.
                this.state = State.Failed
                this.computeNext()

                this.state == State.Ready
            }
        }
    }

    final override fun next(): T {
        if (this.state == State.Ready) {
            this.state = State.NotReady

            return this.value as T
        }
        if (this.state != State.Done) {
            this.state = State.Failed
            this.computeNext()

            if (this.state == State.Ready) {
                this.state = State.NotReady

                return this.value as T
            }
        }
        throw NoSuchElementException()
    }

    private enum class State {
        Ready,
        NotReady,
        Done,
        Failed
    }
}
