package ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The library-internal mode of the R8 bin [LifecycleEventHandler] (mode 0: a lifecycle library's
 * observer entry kept in step with a target state); split off from it, stays out of the build.
 */
class LifecycleEventHandlerLibrary(
  val owner: Any,
  val state: Any,
  val payload: Any,
  val mode: Int
) : LifecycleEventObserver {

  @Suppress("UNCHECKED_CAST")
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when(mode){
      // Mode 0 casts owner, state and payload to ObserverEntry, Lifecycle.State and StateObserver;
      // any other types throw ClassCastException.
      0->{
        owner as ObserverEntry
        state as Lifecycle.State
        payload as StateObserver

        // Maps the target state to the upward event that reaches it. INITIALIZED and DESTROYED
        // give null, so for them only ON_DESTROY can match.
        val requireState = when(state){
          Lifecycle.State.CREATED-> Lifecycle.Event.ON_CREATE
          Lifecycle.State.STARTED-> Lifecycle.Event.ON_START
          Lifecycle.State.RESUMED-> Lifecycle.Event.ON_RESUME
          else -> null
        }
        val runnable = owner.runnable
        val observers = owner.observers
        when(event){
          requireState->{
            observers.add(payload)
            runnable.run()
          }
          // Checked before downFrom, so for CREATED, whose downFrom is ON_DESTROY, the observer is
          // removed rather than just dropped from the set.
          Lifecycle.Event.ON_DESTROY->{owner.removeObserver(payload)}
          Lifecycle.Event.downFrom(state)->{
            observers.remove(payload)
            runnable.run()
          }
        }
      }
    }
  }
}
