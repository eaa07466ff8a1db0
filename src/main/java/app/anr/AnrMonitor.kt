/*
 * Sets up monitoring of the main thread once the installation context is ready. It builds an
 * instrumentation named android.apm.performance.anr with name, status, attributes and kind
 * extractors, and wraps it in an EventCache. A watchdog gets a Handler on the main looper, that
 * looper's thread and the cache. The watchdog is driven by a scheduler on a one-thread pool, which
 * is started and then added to the listeners of the monitor's watcher.
 */
package app.anr

import android.os.Handler
import android.os.Looper
import app.context2.OpenTelemetryComponent
import app.install.InstallationCallback
import app.install.InstallationContext
import instrument.BuilderConsumer
import instrument.EventCache
import instrument.InstrumentBuilder
import executors.ExecutorFactory
import unnamed.MiscUtils
import java.util.ArrayList
import java.util.concurrent.ScheduledThreadPoolExecutor

class AnrMonitor : InstallationCallback {
    /**
     * Entries must be added before onContextReady runs, because they are applied to the builder
     * only there.
     */
    val pendingTasks = ArrayList<Any>()
    val mainLooper: Looper = Looper.getMainLooper()
    /**
     * Single-thread scheduled pool handed to AnrScheduler; the thread name string is passed as
     * given.
     */
    val executor: ScheduledThreadPoolExecutor = ExecutorFactory.newScheduledThreadPool(1, "\u200bcom.ksztone.oneapm.perf.modules.anr.AnrInstrumentation")

    override fun onContextReady(context: InstallationContext) {
        val tasks = pendingTasks
        val exec = executor
        val value = OpenTelemetryComponent.Companion.from(context.application).monitor.value
        val looper = mainLooper
        val handler = Handler(looper)
        val thread = looper.thread
        val nameExtractor = AnrNameExtractor()
        val sharedState = EventCache.shared

        val instrumentation = InstrumentBuilder(context.openTelemetry, "android.apm.performance.anr", nameExtractor)
        instrumentation.statusExtractor = AnrStatusExtractor()
        val attributesExtractor = AnrAttributesExtractor()
        instrumentation.attributesExtractors.add(attributesExtractor)
        // Pending consumers run after the name, status and attributes extractors are set but
        // before the kind extractor and the cache exist.
        tasks.forEach(BuilderConsumer(instrumentation, 0))

        instrumentation.kindExtractor = MiscUtils()
        val eventCache = EventCache(instrumentation)
        val watchdog = AnrWatchdog(handler, thread, eventCache)
        val scheduler = AnrScheduler(watchdog, exec)
        // The scheduler is started first and only then registered with the watcher.
        scheduler.start()

        val watcher = value.watcher
        watcher.listeners.add(scheduler)
    }
}
