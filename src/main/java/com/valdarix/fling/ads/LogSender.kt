package com.valdarix.fling.ads

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Saves the app's log to filesDir/custom_logs/logs, where the support form picks it up.
 */
class LogSender {

    /**
     * Completes with false when the log could not be read or written.
     */
    fun readAndSaveLogsToFile(context: Context): Deferred<Boolean> =
        CoroutineScope(Dispatchers.IO).async {
            try {
                val logsDir = File(context.filesDir, "custom_logs").apply { mkdirs() }
                val process = ProcessBuilder("logcat", "-d", "-t", "1000").redirectErrorStream(true).start()
                File(logsDir, "logs").outputStream().use { out -> process.inputStream.use { it.copyTo(out) } }
                process.waitFor() == 0
            } catch (e: Exception) {
                false
            }
        }
}
