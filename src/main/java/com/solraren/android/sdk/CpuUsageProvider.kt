package com.solraren.android.sdk

import android.os.Process
import android.system.Os.sysconf
import android.system.OsConstants
import java.io.BufferedReader
import java.io.FileReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Periodically reports the CPU usage of the current process.
 */
internal class CpuUsageProvider : MetricProvider<Float> {

    private val statFilePath = procStatPath
    private val clockTicksLazy = lazy { sysconf(OsConstants._SC_CLK_TCK).toFloat() }
    private val processorCountLazy = lazy { Runtime.getRuntime().availableProcessors() }

    private var lastProcessTime = -1f
    private var lastTotalTime = -1f

    override fun getName(): String = "cpu"

    private val latest: Float?
        get() {
            val totalTicks = totalCpuTicks ?: return null
            val processTicks = processCpuTicks ?: return null

            val cpuUsage = when {
                // The first sample only records baselines and yields null.
                lastProcessTime < 0f || lastTotalTime < 0f -> null
                // No ticks elapsed, so it skips instead of dividing by zero.
                totalTicks - lastTotalTime == 0f -> null
                else -> (processorCountLazy.value * 100f * (processTicks - lastProcessTime)) / (totalTicks - lastTotalTime)
            }

            // Baselines advance even when no usage is returned, so the next sample measures from
            // here.
            lastTotalTime = totalTicks
            lastProcessTime = processTicks

            return cpuUsage
        }

    private val totalCpuTicks: Float?
        get() {
            return try {
                // Sums up to 13 tick fields after the "cpu" label on the first line and divides by
                // clock ticks.
                // Any read or parse failure yields null and skips the sample.
                BufferedReader(FileReader(statFilePath)).use { reader ->
                    reader.readLine()
                        .split(" ")
                        .filter(String::isNotEmpty)
                        .drop(1)
                        .take(13)
                        .map { entry -> entry.toFloat() }
                        .sum() / clockTicksLazy.value
                }
            } catch (e: Exception) {
                null
            }
        }

    private val processCpuTicks: Float?
        get() {
            return try {
                Process.getElapsedCpuTime() / 1000f
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    override val usageFlow: Flow<Float> = flow {
        while (true) {
            // Null samples are not emitted. The flow never completes and samples every 2000 ms
            // until the collector cancels.
            latest?.let { emit(it) }
            delay(2000)
        }
    }

    companion object {
        /**
         * System-wide CPU statistics, whose first line holds the aggregate tick counters.
         */
        private val procStatPath = "/proc/stat"
    }
}
