package errors

/**
 * Thrown by the startup framework (app.startup3.AppStarter) when the task list is misused: start
 * off the main thread, an unknown task name, or a cyclic dependency.
 */
class StartupException(message: String) : RuntimeException(message)
