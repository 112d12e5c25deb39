package com.lanlatix.frame.util

import java.net.URI

/**
 * The host of this URL, or null when it has none or cannot be parsed.
 */
fun String.getDomain(): String? = runCatching { URI(this).host }.getOrNull()
