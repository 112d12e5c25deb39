package com.lanlatix.alrivio.pk.data

import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils
import com.lanlatix.alrivio.pk.R

/**
 * PK server error, typed by PkErrorMapper; its tip text is read from resources when created.
 */
class PKInviteNoInRoom : DownloadError(tipsTxt = ResourceUtils.getString(R.string.pk_invite_not_in_room))
