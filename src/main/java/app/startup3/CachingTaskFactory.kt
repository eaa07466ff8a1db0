/*
 * Resolves task names by looking in its own cache first, then asking the wrapped factory; with no
 * parent, unknown names give null.
 */
package app.startup3

import com.daldetec.fast.starter.StartupTask

class CachingTaskFactory(var parentTask: StartupTaskFactory?) :StartupTaskFactory{
  val cache = hashMapOf<String,StartupTask>()

  override fun createTask(taskName:String): StartupTask? {
    return cache[taskName] ?: parentTask?.createTask(taskName)
  }

}
