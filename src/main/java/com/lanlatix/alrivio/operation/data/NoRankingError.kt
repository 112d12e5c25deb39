/*
 * Defines a DownloadError subclass built with no message argument.
 */
package com.lanlatix.alrivio.operation.data

import com.lanlatix.frame.base.DownloadError

internal class NoRankingError : DownloadError()
