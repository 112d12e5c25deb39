/*
 * Starts the API server stand-in on localhost (port 8080, or the first argument) with the seed data. A second argument
 * names a file that the server's log is also written to (e.g. the SMS and mail codes it sends).
 */
package server

import java.io.File
import server.core.Server
import server.core.State

fun main(args: Array<String>) {
    System.setProperty("java.awt.headless", "true")
    val server = Server(State.fromResource())
    server.logFile = args.getOrNull(1)?.let { File(it).apply { parentFile?.mkdirs(); writeText("") } }
    server.start(args.firstOrNull()?.toInt() ?: 8080)
    server.log("listening on ${server.baseUrl}")
}
