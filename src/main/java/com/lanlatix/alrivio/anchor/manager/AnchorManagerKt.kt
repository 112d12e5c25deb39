package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.frame.util.AppInfo

/**
 * Built on first access; default lazy is synchronized, so one shared instance.
 */
private val anchorManagerLazy = lazy { AnchorManager() }

@get:JvmName("anchorManagerInstance")
val anchorManager: AnchorManagerApi get() = anchorManagerLazy.value
fun getAnchorManager(): AnchorManagerApi = anchorManager

/** Today as a day number (yyyyMMdd, local time): a CannotHandleMessage stays skipped while it lasts. */
internal fun AppInfo.today(): Int =
    java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(java.util.Date()).toInt()
