// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.job

class JobMeta(val jobId: Int, val needsReschedule: Boolean)

fun interface JobCompleteListener {
    fun onResult(jobMeta: JobMeta)
}

class JobParameters(val jobId: Int, val callback: JobCompleteListener?)
