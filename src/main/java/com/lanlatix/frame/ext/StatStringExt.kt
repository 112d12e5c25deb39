package com.lanlatix.frame.ext

/** A yes/no as a statistics event parameter carries it: "1" or "0" (values chosen, as toInt gives). */
fun Boolean.toStatString(): String = toInt().toString()
