package metrics

/** Told once, when every task of a startup run has finished. */
interface TaskListener {
    fun onStartFinish(stats: StartupStats, errorMessages: List<String>)
}
