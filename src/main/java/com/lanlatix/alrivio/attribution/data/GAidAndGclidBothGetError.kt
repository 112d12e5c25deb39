/*
 * A DownloadError subtype with no extra fields, so callers can tell this failure apart by type.
 */
package com.lanlatix.alrivio.attribution.data

import com.lanlatix.frame.base.DownloadError

class GAidAndGclidBothGetError: DownloadError()
