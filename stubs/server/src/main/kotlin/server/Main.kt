/* Starts the API server stand-in on localhost (port 8080, or the first argument) with the seed data. */
package server

import server.core.Server
import server.core.State

fun main(args: Array<String>) {
    val server = Server(State.fromResource())
    server.start(args.firstOrNull()?.toInt() ?: 8080)
    server.log("listening on ${server.baseUrl}")
}
