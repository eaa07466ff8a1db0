/*
 * Maps a task name to a new task, or to null if the name is unknown.
 */
package app.startup3

import com.daldetec.fast.starter.StartupTask

interface StartupTaskFactory {
  fun createTask(taskName:String):StartupTask?
}
