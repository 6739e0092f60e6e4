/*
 * Checks that AnrDetector.reportAnrProcesses saves an ANR report only for an entry that is both
 * NOT_RESPONDING and owned by this process's uid. A Robolectric shadow replaces
 * ActivityManager.getProcessesInErrorState with whatever list ShadowErrorStates.states holds. The
 * Facebook SDK is initialised so that InstrumentUtility can list the report files that were saved.
 */
package app.anr

import android.app.ActivityManager
import android.app.ActivityManager.ProcessErrorStateInfo
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentUtility
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnrDetectorTest.ShadowErrorStates::class])
class AnrDetectorTest {

    @Implements(ActivityManager::class)
    class ShadowErrorStates {
        @Implementation
        fun getProcessesInErrorState(): List<ProcessErrorStateInfo> = states

        companion object {
            /**
             * The list sits in a companion so the test can set it before each call; it is shared
             * and is not reset between tests.
             */
            var states: List<ProcessErrorStateInfo> = emptyList()
        }
    }

    private fun entry(condition: Int, uid: Int) = ProcessErrorStateInfo().also {
        it.condition = condition
        it.uid = uid
        it.shortMsg = "ANR in main"
    }

    @Test
    fun onlyThisAppsNotRespondingEntrySavesAReport() {
        val app = RuntimeEnvironment.getApplication()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.sdkInitialize(app)
        val am = app.getSystemService(ActivityManager::class.java)
        val me = Process.myUid()

        // Each entry fails one of the two conditions: one is a crash for this uid, and the other
        // is an ANR for another uid, so neither may be reported.
        ShadowErrorStates.states = listOf(
            entry(ProcessErrorStateInfo.CRASHED, me),
            entry(ProcessErrorStateInfo.NOT_RESPONDING, me + 1),
        )
        AnrDetector.reportAnrProcesses(am)
        assertEquals(0, InstrumentUtility.listAnrReportFiles().size)

        ShadowErrorStates.states = listOf(entry(ProcessErrorStateInfo.NOT_RESPONDING, me))
        AnrDetector.reportAnrProcesses(am)
        // The count is of files on disk, so it includes earlier saves; it is 1 only because the
        // first call saved none.
        assertEquals(1, InstrumentUtility.listAnrReportFiles().size)
    }
}
