package ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import lazylist.LazyListState
import snapshot.VisibleKeySet

/**
 * [LifecycleEventHandler]介绍
 *
 * 生命周期时间处理器和普通的处理器的差别在于
 * 他依据生命周期的状态决定要不要执行时间
 */
class LifecycleEventHandler(
  val owner: Any,
  val state: Any,
  val payload: Any,
  val mode: Int
) : LifecycleEventObserver {

  // 只希望添加一次，所以使用[VisibleKeySet]判断是否已经添加过
  @Suppress("UNCHECKED_CAST")
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // 在创建完成后开始执行
    // 在销毁的时候清除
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
      else->{
        owner as LazyListState
        state as VisibleKeySet
        payload as (Int) -> Any?
        // 在刚刚加载于屏幕中的view处理其他事情

        if (event == Lifecycle.Event.ON_RESUME){
          owner.layoutInfo.apply {
            visibleItems.forEach{
              // Keys are compared by toString(), so two keys with equal text count as one.
              val key = it.key.toString()
              // Each key is handled once; keys seen on an earlier ON_RESUME are skipped.
              if (!state.contains(key)){
                state.add(key)
                payload(it.index)
              }
            }
          }
        }
      }
    }
  }
}
