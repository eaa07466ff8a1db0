package app.factory

/** Makes a new value on each call. */
interface Factory<T> {
    fun construct(): T
}
