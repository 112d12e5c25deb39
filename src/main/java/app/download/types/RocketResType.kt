/*
 * Download resource type whose mutable download flag defaults to true.
 */
package app.download.types

import com.lanlatix.frame.download.task.DownloadResType

data class RocketResType(override var download: Boolean = true) : DownloadResType
