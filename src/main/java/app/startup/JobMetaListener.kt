/*
 * Single-method callback receiving a JobMeta; as a fun interface, a lambda can implement it.
 */
package app.startup

import com.moengage.core.internal.job.JobMeta

fun interface JobMetaListener {
    fun handleJobMeta(jobMeta: JobMeta)
}
