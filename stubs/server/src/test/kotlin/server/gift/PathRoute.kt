/*
 * Test helper: a call to a path declared with `{name}` segments (Retrofit's @Path), reached through the handler
 * registered under the pattern, with the segments' values in its parameters as the core's path matching gives them.
 */
package server.gift

import server.TestServer

/** Makes [concrete] (e.g. "goods/buy/101") reach the handler of [pattern] (e.g. "goods/buy/{goodsId}"). */
fun TestServer.pathRoute(pattern: String, concrete: String, method: String = "POST") {
    val h = server.routes.http["$method $pattern"]!!
    val values = pattern.split('/').zip(concrete.split('/')).filter { it.first.startsWith("{") }.map { it.first.trim('{', '}') to it.second }
    server.routes.http.putIfAbsent("$method $concrete") { values.forEach { (k, v) -> params.addProperty(k, v) }; h(this) }
}
