/*
 * Wraps a resource URL as a DiffCallback item.
 */
package app.dto

import com.lanlatix.alrivio.commonui.ext.isMp4
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.isTcmp4
import diff.DiffCallback

class ResourceUrlItem(val resUrl: String) : DiffCallback {

    /**
     * True if isSvga, isTcmp4 or isMp4 matches resUrl, checked in that order.
     */
    val isSpecialUrl: Boolean
        get() = resUrl.isSvga() || resUrl.isTcmp4() || resUrl.isMp4()
}
