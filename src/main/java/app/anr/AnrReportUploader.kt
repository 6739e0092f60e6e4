/*
 * Sets up ANR reporting once per process. The first call to start uploads saved reports if
 * automatic app-event logging is on, then starts AnrDetector polling. sendReports loads the report
 * files, keeps the valid ones, sorts them with InstrumentData.compareTo, and sends up to five
 * under "anr_reports". onUploadResponse clears those same reports only when the response says
 * success. Each method returns early once FensaTix has a report for this class, and passes other
 * Throwables to FensaTix.report.
 */
package app.anr

import app.fensatix.FensaTix
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

object AnrReportUploader {

    /**
     * getAndSet lets only the first start call through, and the flag stays true even if that call
     * then throws.
     */
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (FensaTix.isReported(AnrReportUploader::class.java)) return
        try {
            if (started.getAndSet(true)) return
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendReports()
            }
            AnrDetector.start()
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (FensaTix.isReported(AnrReportUploader::class.java)) return
        try {
            // Under data processing restriction, no report files are even loaded.
            if (Utility.isDataProcessingRestricted) return
            val reports = InstrumentUtility.listAnrReportFiles().map { InstrumentData.Builder.load(it) }.filter { it.isValid }
                .sortedWith { o1, o2 -> compareReports(o1, o2) }

            val reportsToSend = JSONArray()
            // With 8 valid reports, indices 0 to 4 go out; with 3, all 3 do.
            for (i in 0 until minOf(reports.size, 5)) {
                reportsToSend.put(reports[i])
            }
            InstrumentUtility.sendReports("anr_reports", reportsToSend) {
                // take(5) gives the same leading reports that were sent, so only uploaded ones are
                // cleared.
                this.onUploadResponse(reports.take(5), it)
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReportUploader::class.java)
        }
    }

    private fun compareReports(o1: InstrumentData, o2: InstrumentData): Int {
        // 0 marks the pair as equal, so sorting still finishes.
        if (FensaTix.isReported(AnrReportUploader::class.java)) return 0
        return try {
            o1.compareTo(o2)
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReportUploader::class.java)
            0
        }
    }

    private fun onUploadResponse(reports: List<InstrumentData>, response: GraphResponse) {
        if (FensaTix.isReported(AnrReportUploader::class.java)) return
        try {
            try {
                if (response.error != null) return
                // A missing "success" key throws JSONException, and the catch below ignores it, so
                // the reports are not cleared.
                val success = response.jsonObject?.getBoolean("success") ?: return
                if (!success) return
                for (report in reports) {
                    report.clear()
                }
            } catch (e: JSONException) {
                // no-op
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReportUploader::class.java)
        }
    }
}
