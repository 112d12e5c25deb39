package com.lanlatix.alrivio.youtube

import com.lanlatix.alrivio.youtube.data.YoutubeConfig
import manager.YoutubeManager

/** The video room config last loaded (YoutubeManager keeps it). */
fun youtubeConfig(): YoutubeConfig = YoutubeManager.config
