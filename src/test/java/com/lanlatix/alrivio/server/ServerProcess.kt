package com.lanlatix.alrivio.server

import java.io.File
import java.net.Socket

/**
 * The API server stand-in (`stubs/server`) as a separate java process on localhost:8080, where the debug build's
 * DebugPrefs point the app, started from its compiled classes and the class path its module writes at compile
 * (`stubs/server/target/classes`, `target/classpath.txt`). Its log (stdout) goes to [log]; [codeFor] reads from it
 * the SMS or mail code that the server sent to a number or address. [close] stops the process.
 */
class ServerProcess private constructor(private val process: Process, val log: File) : AutoCloseable {

    /** The last code the server logged for [to] (a line `sms code 123456 to +12025550101`), waiting up to 10 s. */
    fun codeFor(to: String): String {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            log.readLines().lastOrNull { it.contains(" code ") && it.endsWith(" to $to") }
                ?.let { return it.substringAfter(" code ").substringBefore(" ") }
            Thread.sleep(50)
        }
        throw IllegalStateException("the server sent no code to $to")
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }

    companion object {
        const val PORT = 8080

        /** The server module's directory, from the app module (surefire's working directory) or the root. */
        private fun serverDir(): File? =
            listOf(File("../stubs/server"), File("stubs/server")).firstOrNull { File(it, "target/classpath.txt").isFile }

        /** Whether the server module is built (its classes and class path are there). */
        fun available(): Boolean = serverDir() != null && !portTaken()

        private fun portTaken(): Boolean = runCatching { Socket("localhost", PORT).close() }.isSuccess

        /** Starts the server and waits until it listens (up to 30 s). */
        fun start(): ServerProcess {
            val dir = serverDir() ?: throw IllegalStateException("stubs/server is not built (mvn compile)")
            check(!portTaken()) { "port $PORT is taken" }
            val log = File(dir, "target/server.log").also { it.delete() }
            val java = File(System.getProperty("java.home"), "bin/java").path
            val classPath = File(dir, "target/classes").absolutePath + File.pathSeparator + File(dir, "target/classpath.txt").readText().trim()
            val process = ProcessBuilder(java, "-cp", classPath, "server.MainKt", "$PORT")
                .redirectErrorStream(true).redirectOutput(log).start()
            val end = System.currentTimeMillis() + 30_000
            while (!portTaken()) {
                if (!process.isAlive || System.currentTimeMillis() > end) {
                    process.destroy()
                    throw IllegalStateException("the server did not start: ${log.readText()}")
                }
                Thread.sleep(100)
            }
            return ServerProcess(process, log)
        }
    }
}
