/*
 * A DownloadError subclass whose message is the localized string for an already-grabbed red
 * packet.
 */
package com.lanlatix.alrivio.module.game.data

import com.lanlatix.alrivio.R
import app.view.ResourceUtils
import com.lanlatix.frame.base.DownloadError

class RedPacketHasGrabbed : DownloadError(ResourceUtils.getString(R.string.game_red_packet_has_grabbed))
