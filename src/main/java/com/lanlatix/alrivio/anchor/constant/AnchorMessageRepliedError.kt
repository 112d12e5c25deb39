/*
 * A DownloadError carrying the localized anchor_message_replied string, read once at construction.
 */
package com.lanlatix.alrivio.anchor.constant

import app.view.ResourceUtils
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.anchor.R

class AnchorMessageRepliedError : DownloadError(ResourceUtils.getString(R.string.anchor_message_replied))
