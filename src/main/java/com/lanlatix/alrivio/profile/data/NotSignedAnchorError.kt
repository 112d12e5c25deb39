/*
 * Download error carrying the localized profile_not_signed_anchor string, resolved when each
 * instance is constructed.
 */
package com.lanlatix.alrivio.profile.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.profile.R
import com.lanlatix.frame.base.DownloadError

class NotSignedAnchorError : DownloadError(msg = ResourceUtils.getString(R.string.profile_not_signed_anchor))
