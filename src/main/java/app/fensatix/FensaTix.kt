package app.fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.ExceptionAnalyzer

/**
 * Records crashes from guarded objects and remembers which objects have reported one.
 */
object FensaTix {
    /**
     * Starts off, so report ignores every call until enable() runs and marks nothing as reported.
     */
    private var enabled = false
    /**
     * Weak keys let the set drop reported objects once nothing else holds them.
     */
    private val reportedObjects: MutableSet<Any> =
        Collections.newSetFromMap(
            WeakHashMap(),
        )

    /**
     * Call this method to enable the FensaTix.
     */
    @JvmStatic
    fun enable() {
        enabled = true
    }

    /**
     * Marks the given object as reported and, when crash reporting is on, saves the crash log.
     *
     * @param e throwable to log
     * @param o the object from which the log comes
     */
    @JvmStatic
    fun report(
        e: Throwable?,
        o: Any,
    ) {
        if (!enabled) {
            return
        }

        // The object is marked before the feature check, so isReported is true even when crash
        // logs are not saved.
        reportedObjects.add(o)

        if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }

        postCrash(e)
    }

    // Rethrowing on the main thread is always off
    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }

    /**
     * @param o object to be tested
     * @return true if we already report about some crashes from that object
     */
    @JvmStatic
    fun isReported(o: Any): Boolean {
        return reportedObjects.contains(o)
    }

    /**
     * Rethrows the given throwable on the main thread when enabled.
     */
    @JvmStatic
    fun postCrash(e: Throwable?) {
        if (isEnabled()) {
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(e)
            }
        }
    }
}
