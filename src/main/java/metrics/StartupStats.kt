package metrics

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Timings of one startup run (app.startup3.AppStarter): when it began, the whole run's cost and
 * each task's cost, in milliseconds. Tasks finish on several threads, so the collections are
 * concurrent.
 */
class StartupStats {
    var startTime = 0L
    var totalCost = 0L
    val taskCosts = ConcurrentHashMap<String, Long>()
    val errorMessages = CopyOnWriteArrayList<String>()
}
