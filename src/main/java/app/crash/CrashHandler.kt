/*
 * Acts as an uncaught-exception handler: when any stack frame in the throwable's cause chain
 * passes AnrStorage.isRelevantFrame, it hands the throwable to AdTiming.process and saves a crash
 * report, then forwards to the wrapped default handler. The companion does the sending side. It
 * loads saved report files, keeps the valid ones and sorts them, then uploads at most five as a
 * JSON array. The sorted list goes to ReportUploadCallback with kind 0.
 */
package app.crash

import analysis.AdTiming
import ofo.ui.click.DeviceInfoProvider
import anrreport.AnrFileFilter as ReportFileFilter
import com.facebook.internal.instrument.InstrumentData as AnrReport
import anrreport.AnrStorage
import app.layout.ElementComparator
import app.iterators.ListUtils
import java.io.File
import org.json.JSONArray

class CrashHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, throwable: Throwable) {
        if (throwable != null) {
            var current: Throwable? = throwable
            var last: Throwable? = null
            // Walk the cause chain and report once if any frame matches
            outer@ while (current != null && current !== last) {
                for (element in current.stackTrace) {
                    if (AnrStorage.isRelevantFrame(element)) {
                        // The top-level throwable is processed and saved, not the cause whose
                        // frame matched.
                        AdTiming.process(throwable)
                        AnrReport.Builder.build(throwable, AnrReport.Type.CrashReport).save()
                        break@outer
                    }
                }
                // Comparing against last stops the loop when a throwable names itself as its
                // cause.
                last = current
                current = current.cause
            }
        }
        // Runs whether or not a report was saved, so the previous handler still sees every crash;
        // with a null defaultHandler nothing more happens.
        defaultHandler?.uncaughtException(t, throwable)
    }

    companion object CrashReportSender {

        @JvmField
        var instance: CrashHandler? = null

        fun sendCrashReports() {
            if (DeviceInfoProvider.isRestricted()) return

            // A missing directory or failed listing becomes an empty array, so an empty JSON array
            // is uploaded.
            val files = AnrStorage.getReportDir()?.listFiles(ReportFileFilter(1)) ?: arrayOf<File>()

            val reports: ArrayList<AnrReport> = ArrayList(files.size)
            for (f in files) {
                reports.add(
                    AnrReport.Builder.load(f)
                )
            }
            val validReports = ArrayList<AnrReport>()
            for (report in reports) {
                if (report.isValid()) {
                    validReports.add(report)
                }
            }

            // ElementComparator(3) decides the order and therefore which five reports go out.
            val sortedReports = ListUtils.sorted(ElementComparator(3), validReports)

            // At most five reports are sent at once
            val reportArrayJson = JSONArray()
            for (i in 0 until minOf(sortedReports.size, 5)) {
                reportArrayJson.put(sortedReports[i])
            }

            // Kind 0 selects the clear-on-success branch of ReportUploadCallback.
            AnrStorage.sendReports(
                "crash_reports",
                reportArrayJson,
                ReportUploadCallback(sortedReports, 0)
            )
        }
    }
}
