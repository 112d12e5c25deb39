/*
 * Stand-in for Tencent Mars xlog (com.tencent.mars:mars-xlog), a native logging library that no
 * registry used here serves and whose native code cannot run on a desktop JVM. It keeps the
 * library's file layout (one file a day, <prefix>_yyyyMMdd.xlog in the log directory, files older
 * than the max alive time deleted) but writes plain text: the public key is not used.
 */
package com.tencent.mars.xlog

import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Xlog {

    @Volatile
    private var consoleLogOpen = false

    private var writer: Writer? = null
    private var writerDay = ""

    fun setMaxAliveTime(logInstancePtr: Long, aliveSeconds: Long) {
        val dir = logDir ?: return
        val oldest = System.currentTimeMillis() - aliveSeconds * 1000
        File(dir).listFiles()?.filter { it.name.endsWith(".xlog") && it.lastModified() < oldest }?.forEach { it.delete() }
    }

    fun setConsoleLogOpen(logInstancePtr: Long, isOpen: Boolean) {
        consoleLogOpen = isOpen
    }

    /** Appends one line to today's file, and to the platform log when the console log is open. */
    @Synchronized
    fun write(priority: Int, tag: String, msg: String) {
        if (consoleLogOpen) Log.println(priority, tag, msg)
        if (priority < level + Log.VERBOSE) return
        val dir = logDir ?: return
        val now = Date()
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(now)
        if (writer == null || day != writerDay) {
            writer?.close()
            File(dir).mkdirs()
            writer = FileWriter(File(dir, "${namePrefix}_$day.xlog"), true)
            writerDay = day
        }
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
        writer?.write("$time ${"VDIWEA".getOrElse(priority - Log.VERBOSE) { 'I' }}/$tag: $msg\n")
    }

    @Synchronized
    fun appenderFlush(logInstancePtr: Long, isSync: Boolean) {
        writer?.flush()
    }

    @Synchronized
    fun appenderClose() {
        writer?.close()
        writer = null
    }

    companion object {
        @Volatile
        private var logDir: String? = null
        private var namePrefix = "log"
        private var level = 0

        /**
         * Sets where the files go. [level] 0..5 is verbose..fatal: lines below it are not written
         * to the file. [mode], [cacheDir] and [pubKey] only matter to the native library.
         */
        @JvmStatic
        fun open(isLoadLib: Boolean, level: Int, mode: Int, cacheDir: String, logDir: String, nameprefix: String, pubKey: String) {
            this.level = level
            this.logDir = logDir
            this.namePrefix = nameprefix
        }
    }
}
