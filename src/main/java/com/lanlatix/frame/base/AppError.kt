package com.lanlatix.frame.base

/**
 * The app's error: the failure side of [Resource]. Subclasses name a case and may override the
 * message, the server code or the exception that caused it.
 *
 * @param msg text for the user; when empty, [tipsTxt] is shown instead
 * @param code the server's error code, 0 for a local error
 * @param data what the failing call returned beside the error
 * @param httpCode the HTTP status (or transport code) of the failing call
 * @param extra anything the server sent along with the code
 * @param exception the throwable that caused the error, if any
 * @param tipsTxt a tip text used as the message when [msg] is empty
 */
open class AppError(
    msg: String = "",
    code: Int = 0,
    open var data: Any? = null,
    open var httpCode: Int = 0,
    open var extra: Any? = null,
    exception: Throwable? = null,
    tipsTxt: String = "",
) {
    open val msg: String = msg.ifEmpty { tipsTxt }

    open var serverCode: Int = code

    open val exception: Throwable? = exception

    /** Seconds that a toast of this error stays up; 0 keeps the toast's own length. */
    open var toastSecond: Int = 0

    /** What statistics record for the error: the server code, the error kind and the message. */
    open val statError: String
        get() = "${serverCode}_${javaClass.simpleName}" + if (msg.isNotEmpty()) "_$msg" else ""

    override fun toString(): String =
        "${javaClass.simpleName}(msg=$msg, serverCode=$serverCode, httpCode=$httpCode, exception=$exception)"
}

/** The same error type under the name most of the app imports it by. */
typealias DownloadError = AppError
