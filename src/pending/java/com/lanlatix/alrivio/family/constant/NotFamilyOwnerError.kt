package com.lanlatix.alrivio.family.constant

import errors.DownloadError

/**
 * Built with no message argument, unlike the other family errors.
 */
class NotFamilyOwnerError : DownloadError()
