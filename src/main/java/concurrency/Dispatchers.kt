package concurrency

import kotlinx.coroutines.CoroutineDispatcher

/** The app's dispatcher for background work (blocking I/O and requests no screen waits on). */
object Dispatchers {
    val background: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
