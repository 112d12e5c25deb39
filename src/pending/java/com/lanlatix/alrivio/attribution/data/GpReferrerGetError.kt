package com.lanlatix.alrivio.attribution.data

import common.DownloadError

/**
 * Adds no fields or behaviour; only the class identifies the failure.
 */
class GpReferrerGetError : DownloadError()
