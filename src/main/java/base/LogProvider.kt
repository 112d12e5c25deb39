package base

import app.log.Logger

/** Hands out the app's logger (callers write `LogProvider.logger.e(..)` or `LogProvider.logger().error(..)`). */
object LogProvider {
    val logger: Logger get() = Logger

    fun logger(): Logger = Logger
}
