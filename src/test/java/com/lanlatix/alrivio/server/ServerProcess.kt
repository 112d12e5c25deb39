package com.lanlatix.alrivio.server

import android.content.pm.ApplicationInfo
import app.account.api.AccountApi
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.login.manager.LoginManager
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.wallet.manager.WalletManager
import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.frame.network.NetworkService
import converter.ProtocolConverterFactory
import java.io.File
import java.net.Socket
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import walletapi.WalletHttpService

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

        /**
         * Makes the app under test the debug build that talks to this server: Robolectric's app is not debuggable, and a
         * release build takes the production hosts, a debug build DebugPrefs' localhost:8080 (API and sockets). The
         * HTTP API client, the login API and the wallet's API, made lazily and maybe already made at the app's start (or
         * by an earlier test in this JVM), are made again.
         */
        fun useDebugBuild() {
            val app = RuntimeEnvironment.getApplication()
            app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
            val service = NetworkService.innerService as NetworkService
            NetworkService::class.java.getDeclaredField("protocolRetrofit\$delegate").apply { isAccessible = true }.set(service, lazy {
                Retrofit.Builder().client(service.getProtocolHttpClient()).baseUrl(service.getConfig().getBaseUrl())
                    .addConverterFactory(ProtocolConverterFactory.create(service.getConfig().getGson())).build()
            })
            LoginManager::class.java.getDeclaredField("loginService\$delegate").apply { isAccessible = true }
                .set(loginManager, lazy { App.instance.networkService.create(AccountApi::class.java) })
            WalletManager::class.java.getDeclaredField("walletHttpService\$delegate").apply { isAccessible = true }
                .set(walletManager, lazy { App.instance.networkService.getService(WalletHttpService::class.java) })
        }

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
