/*
 * A DownloadError whose tip text is the localized room_mic_only_permit_invite string, resolved for
 * each instance.
 */
package com.lanlatix.alrivio.room.constant

import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R

class RoomMicOnlyPermitInviteError :
    DownloadError(tipsTxt = ResourceUtils.getString(R.string.room_mic_only_permit_invite))
