/*
 * A DownloadError built with the no-argument constructor, so it passes no string.
 */
package com.lanlatix.alrivio.family.constant

import com.lanlatix.frame.base.DownloadError

class NotFamilyOwnerError : DownloadError()
