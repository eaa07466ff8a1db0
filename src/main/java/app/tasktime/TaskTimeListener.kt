package app.tasktime

import metrics.StartupStats
import metrics.TaskListener
import java.util.concurrent.ConcurrentHashMap

/**
 * Told the time each start-up task took (task name to milliseconds) once the whole run has
 * finished; the starter hands the run's stats, whose task costs are passed on.
 */
interface TaskTimeListener : TaskListener {
    fun onDataReady(taskTimes: ConcurrentHashMap<String, Long>?)

    override fun onStartFinish(stats: StartupStats, errorMessages: List<String>) {
        onDataReady(stats.taskCosts)
    }
}
