/*
 * Watches for this app freezing: a single background thread runs a check every 500 ms that asks
 * the system for processes in an error state. When a not-responding entry has this app's uid, it
 * captures the main thread's stack and saves an ANR report if the main thread is running SDK code.
 * The scheduled runnable gets the ActivityManager from the SDK's application context and passes it
 * to reportAnrProcesses, which can also be called directly. Each entry point does nothing once
 * FensaTix.isReported returns true for this class. lastReportedStack is kept between checks so an
 * unchanged stack is saved only once.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import app.fensatix.FensaTix
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrDetector {

    private val myUid = Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Updated only after a report is saved, and compared with each new main-thread stack.
     */
    private var lastReportedStack: String? = ""

    private val periodicCheck = Runnable {
        if (FensaTix.isReported(AnrDetector::class.java)) return@Runnable
        try {
            val activityManager = FacebookSdk.getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE
            ) as? ActivityManager ?: return@Runnable
            reportAnrProcesses(activityManager)
        } catch (ignored: Exception) {
        } catch (t: Throwable) {
            // Only Throwables that are not Exceptions get here, because Exceptions are silently
            // dropped by the catch above.
            FensaTix.report(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun reportAnrProcesses(am: ActivityManager?) {
        if (FensaTix.isReported(AnrDetector::class.java)) return
        if (am == null) return
        try {
            // processesInErrorState gives null when no process is in an error state, which ends
            // this check early.
            val processes: List<ActivityManager.ProcessErrorStateInfo> = am.processesInErrorState ?: return
            for (process in processes) {
                // Crash entries and other apps' processes are skipped; only not-responding entries
                // for this uid go on.
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == myUid
                ) {
                    val mainThread = Looper.getMainLooper().thread
                    val stack = InstrumentUtility.getStackTrace(mainThread)
                    // While a freeze lasts, polls keep seeing the same stack, so this stops
                    // duplicate reports.
                    if (stack == lastReportedStack) continue
                    // A stack is saved and remembered only when SDK code is on the main thread, so
                    // non-SDK freezes are never recorded.
                    if (InstrumentUtility.isSDKRelatedThread(mainThread)) {
                        lastReportedStack = stack
                        InstrumentData.Builder.build(process.shortMsg, stack).save()
                    }
                }
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrDetector::class.java)
            return
        }
    }

    @JvmStatic
    fun start() {
        if (FensaTix.isReported(AnrDetector::class.java)) return
        try {
            executor.scheduleAtFixedRate(periodicCheck, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            FensaTix.report(t, AnrDetector::class.java)
        }
    }
}
