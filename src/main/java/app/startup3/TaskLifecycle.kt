/*
 * The add, start and finish hooks that the startup code calls on each task.
 */
package app.startup3

interface TaskLifecycle {
  fun onAdd()
  fun onStart()
  fun onFinish()
}
