package com.lanlatix.frame.ext

/**
 * A user name as it is shown and saved: line breaks, tabs and other control characters are
 * dropped and the ends trimmed, so a name made only of them becomes empty.
 */
fun String.normalizeName(): String = filterNot { Character.isISOControl(it) }.trim()
