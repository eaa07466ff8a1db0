package app.async

/** A deferred result of a coroutine. */
typealias DeferredJob = kotlinx.coroutines.Deferred<Any?>
