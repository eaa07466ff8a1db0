package app.base

object StartUpState {

    @Volatile
    var startTime: Long = 0L

    var mainCreateTime: Long = 0L

    /** When the application's startup logic began (first recordStartTime call). */
    var startTime2: Long = 0L

    var mainVisibleTime: Long = 0L

    var isStartUpFlagOne: Boolean = false
    var isStartUpFlagTwo: Boolean = false
    var startUpVariant: Int = 0
    /**
     * Set once by PreDrawListener so startup timings are reported once.
     */
    var isTracked: Boolean = false
    var isFirstDrawDone: Boolean = false
}
