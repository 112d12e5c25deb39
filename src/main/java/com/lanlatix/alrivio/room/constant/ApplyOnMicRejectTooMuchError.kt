/*
 * Defines a DownloadError whose tip text is the localized room_apply_on_mic_reject_too_much
 * string, read when each instance is built.
 */
package com.lanlatix.alrivio.room.constant

import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R

class ApplyOnMicRejectTooMuchError :
    DownloadError(tipsTxt = ResourceUtils.getString(R.string.room_apply_on_mic_reject_too_much))
