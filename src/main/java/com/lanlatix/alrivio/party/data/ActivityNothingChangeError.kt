/*
 * A DownloadError whose message is the localized party "nothing changed" text, read at
 * construction.
 */
package com.lanlatix.alrivio.party.data

import com.lanlatix.alrivio.party.R
import app.view.ResourceUtils
import com.lanlatix.frame.base.DownloadError

class ActivityNothingChangeError : DownloadError(
    msg = ResourceUtils.getString(R.string.party_nothing_changed)
)
