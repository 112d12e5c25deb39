package com.lanlatix.frame.network.socket.annotation

/** The socket protocol's uri of a socket API method: the message is sent as `{"uri": value, "data": body}`. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Uri(val value: String)
