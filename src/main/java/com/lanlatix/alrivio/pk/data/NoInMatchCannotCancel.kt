package com.lanlatix.alrivio.pk.data

import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils
import com.lanlatix.alrivio.pk.R

/**
 * PK server error, typed by PkErrorMapper; its tip text is read from resources when created.
 */
class NoInMatchCannotCancel : DownloadError(tipsTxt = ResourceUtils.getString(R.string.pk_no_in_match_cannot_cancel))
