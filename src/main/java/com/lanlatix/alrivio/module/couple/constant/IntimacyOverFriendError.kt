/*
 * A DownloadError whose message is the couple_friend_over string, looked up through ResourceUtils
 * each time an instance is built.
 */
package com.lanlatix.alrivio.module.couple.constant

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class IntimacyOverFriendError: DownloadError(ResourceUtils.getString(R.string.couple_friend_over))
