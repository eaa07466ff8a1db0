/*
 * Startup callbacks: one at the start, one per finished task, one after the last task.
 */
package app.startup3

interface StartupListener {
  fun onStartupBegin()
  fun onTaskFinished(taskName: String)
  fun onAllFinished()
}
