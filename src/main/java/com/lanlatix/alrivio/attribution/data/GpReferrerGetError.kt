/*
 * Empty DownloadError subclass that callers can match on by type.
 */
package com.lanlatix.alrivio.attribution.data

import com.lanlatix.frame.base.DownloadError

class GpReferrerGetError : DownloadError()
