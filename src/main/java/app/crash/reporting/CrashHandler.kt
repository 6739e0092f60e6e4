/*
 * Installs a process-wide uncaught-exception handler that saves a crash report for exceptions the
 * Facebook SDK instrumentation treats as SDK-related, and uploads reports saved earlier. enable()
 * first uploads stored reports when automatic app-event logging is on. It then installs the
 * handler once, chaining it to whatever default handler was set before. Uploaded reports are
 * deleted only after the server confirms success.
 */
package app.crash.reporting

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONException

class CrashHandler private constructor(
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Only SDK-related exceptions are analyzed and saved; every other exception goes straight
        // to the chained handler.
        if (InstrumentUtility.isSDKRelatedException(e)) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save()
        }

        // Passing the exception on keeps the earlier default behavior; if no handler was set
        // before, nothing more runs here.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {

        private val tag = CrashHandler::class.java.canonicalName

        private var instance: CrashHandler? = null

        @Synchronized
        fun enable() {
            // Reports are uploaded on every call, even when the handler is already installed,
            // because this check comes before the instance check.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendReports()
            }

            if (instance != null) {
                Log.w(tag, "Already enabled!")
                return
            }

            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashHandler(previousHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun sendReports() {
            if (Utility.isDataProcessingRestricted) return

            val allReports = InstrumentUtility.listExceptionReportFiles().map { InstrumentData.Builder.load(it) }
            val validReports = allReports.filter { it.isValid }

            val sortedReports = validReports.sortedWith { report1, report2 ->
                report1.compareTo(report2)
            }

            // Reports are sorted with InstrumentData's compareTo, so with 8 valid reports only the
            // first 5 in that order are sent.
            val maxUploadCount = 5
            val crashLogs = JSONArray()

            for (i in 0 until minOf(sortedReports.size, maxUploadCount)) {
                crashLogs.put(sortedReports[i])
            }

            InstrumentUtility.sendReports("crash_reports", crashLogs) { response ->
                onUploadResponse(sortedReports.take(maxUploadCount), response)
            }
        }

        private fun onUploadResponse(validReports: List<InstrumentData>, response: GraphResponse) {
            try {
                if (response.error != null) return

                val result = response.jsonObject
                // Files are cleared only when there is no error and the JSON has success true; a
                // missing key throws JSONException, which is swallowed, so the files stay for a
                // later upload.
                if (result?.getBoolean("success") == true) {
                    for (report in validReports) {
                        report.clear()
                    }
                }
            } catch (e: JSONException) {
            }
        }
    }
}
