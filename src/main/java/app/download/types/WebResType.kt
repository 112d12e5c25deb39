/*
 * Download resource type whose download flag defaults to true unless overridden.
 */
package app.download.types

import com.lanlatix.frame.download.task.DownloadResType

data class WebResType(
    override val download: Boolean = true
) : DownloadResType
