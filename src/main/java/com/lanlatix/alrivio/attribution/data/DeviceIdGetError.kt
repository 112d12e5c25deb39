/*
 * Adds no state to DownloadError and differs from it only by type.
 */
package com.lanlatix.alrivio.attribution.data

import com.lanlatix.frame.base.DownloadError

class DeviceIdGetError: DownloadError()
