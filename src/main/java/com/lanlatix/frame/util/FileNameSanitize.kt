package com.lanlatix.frame.util

/** This text as a file name: characters file systems refuse (/ \ : * ? " < > | and controls) become '_'. */
fun String.sanitize(): String = replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_")
