/*
 * On each ON_RESUME, reports list items that are visible and not yet seen. The untyped constructor
 * values are cast to the list state, a list of seen keys and an index callback, and a wrong type
 * throws ClassCastException. Keys are compared by their string form, so each key fires the
 * callback at most once while the same key list is kept, even across many resumes.
 */
package ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.foundation.lazy.LazyListState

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
      else->{
        owner as LazyListState
        state as MutableList<String>
        payload as (Int) -> Any?
        // 在刚刚加载于屏幕中的view处理其他事情

        if (event == Lifecycle.Event.ON_RESUME){
          owner.layoutInfo.apply {
            visibleItemsInfo.forEach{
              val key = it.key.toString()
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
