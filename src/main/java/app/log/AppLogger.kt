/*
 * Declares the logging contract: debug, info and error messages, each keyed by a tag.
 */
package app.log

interface AppLogger {
    fun d(tag: String, msg: String)
    fun i(tag: String, msg: String)
    fun logError(tag: String, msg: String, e: Exception? = null)
}
