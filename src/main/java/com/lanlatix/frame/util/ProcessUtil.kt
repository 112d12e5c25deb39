/*
 * Finds the current process name, first from /proc/<pid>/cmdline and then from the ActivityManager
 * list of running processes, and caches the first non-empty result for later calls. isMainProcess
 * builds on that cached name.
 */
package com.lanlatix.frame.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import androidx.annotation.CheckResult
import java.io.BufferedReader
import java.io.FileReader

object ProcessUtil {
    /**
     * Volatile so a name written inside the lock is seen by threads that read it without the lock.
     */
    @Volatile
    private var processName: String? = null

    @CheckResult
    fun getProcessName(): String? {
        // Double-checked: an empty cache is filled under the class lock, and if both lookups fail
        // it stays empty so the next call tries again.
        if (TextUtils.isEmpty(processName)) {
            synchronized(ProcessUtil::class.java) {
                if (TextUtils.isEmpty(processName)) {
                    val pid = Process.myPid()
                    processName = readProcessCmdline(pid)
                    if (TextUtils.isEmpty(processName)) {
                        processName = getProcessNameFromManager(pid)
                    }
                }
            }
        }
        return processName
    }

    private fun getProcessNameFromManager(pid: Int): String? {
        var processes: List<ActivityManager.RunningAppProcessInfo>? = null
        // Any exception from getting the service or the list is swallowed, which leaves processes
        // null so the method returns null.
        kotlin.runCatching {
            val am: ActivityManager? = AppUtil.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            processes = am?.runningAppProcesses
        }
        if (processes != null) {
            for (processInfo in processes!!) {
                if (processInfo.pid == pid) {
                    return processInfo.processName
                }
            }
        }
        return null
    }

    private fun readProcessCmdline(pid: Int): String? {
        var cmdReader: FileReader? = null
        var cmdLineReader: BufferedReader? = null
        try {
            cmdReader = FileReader("/proc/$pid/cmdline")
            cmdLineReader = BufferedReader(cmdReader)
            // cmdline is padded with NUL characters, which trim removes
            return cmdLineReader.readLine().trim { it <= ' ' }
        } catch (e: Exception) {
            return null
        } finally {
            IoUtil.closeQuietly(cmdLineReader)
            IoUtil.closeQuietly(cmdReader)
        }
    }

    fun isMainProcess(): Boolean {
        val name = getProcessName()
        // A name with a colon, such as app:remote, counts as a secondary process, and a null name
        // gives false.
        return name != null && !name.contains(":")
    }
}
