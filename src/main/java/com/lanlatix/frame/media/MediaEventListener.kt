/*
 * Receives media events, whose name may be null, plus a stop notice.
 */
package com.lanlatix.frame.media

interface MediaEventListener {

    fun onMediaEvent(event: String?, data: String)

    fun onStopped()
}
